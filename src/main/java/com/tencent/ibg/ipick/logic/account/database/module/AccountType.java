/*
 * Maps a login type string to one of four account kinds.
 */
package com.tencent.ibg.ipick.logic.account.database.module;

public enum AccountType {

	ACCOUNT_TYPE_FB,//facebook
	ACCOUNT_TYPE_WECHAT,//wechat
	ACCOUNT_TYPE_PATH,
	ACCOUNT_TYPE_UNKOWN;
	
	/**
	 * Matching is exact and case-sensitive, so null and "Wechat" both give ACCOUNT_TYPE_UNKOWN.
	 */
	public static AccountType parse(String type){
		if("wechat".equals(type)){
			return ACCOUNT_TYPE_WECHAT;
		}else if("facebook".equals(type)){
			return ACCOUNT_TYPE_FB;
			
		}else if("path".equals(type)){
			return ACCOUNT_TYPE_PATH;
			
		}else{
			return ACCOUNT_TYPE_UNKOWN;
		}
	}
}

/*
 * Holds one bound account record that is stored in seven database columns. It is filled either
 * field by field through the setters or all at once from a JSON object whose keys match the column
 * names.
 */
package com.tencent.ibg.ipick.logic.account.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;

import org.json.JSONObject;

public class GamAccountInfo extends BaseAppModule{
	   
	/**
	 * Each field is mapped to its column by the columnName attribute, and the JSON constructor
	 * reads the same names as keys.
	 */
	@DatabaseField(columnName = "id")
	protected   String mId;
	
	@DatabaseField(columnName = "type")
	protected   String mType;
	
	@DatabaseField(columnName = "platform_id")
	protected   String mPlatformId;
	
	@DatabaseField(columnName = "nick")
	protected   String mNick;
	
	@DatabaseField(columnName = "iconurl")
	protected   String mIconurl;
	
	@DatabaseField(columnName = "token_expired")
	protected   int mTokenExpired;
	
	/**
	 * Stored as one string column and read with getString, so no list structure is parsed here.
	 */
	@DatabaseField(columnName = "extra_info_list")
	protected   String mExtraInfoList;
	
	/**
	 * OrmLite builds rows read back from the database through a no-argument constructor.
	 */
	public GamAccountInfo() {
	}
	
	/**
	 * Copies each of the seven JSON keys into its field through the setters. A null object leaves
	 * every field at its default (null strings, zero expiry), the same as the no-argument
	 * constructor.
	 */
	public GamAccountInfo(JSONObject obj) {
		if (obj != null) {
			setmId(JsonUtil.getString(obj, "id"));
			setmType(JsonUtil.getString(obj, "type"));
			setmPlatformId(JsonUtil.getString(obj, "platform_id"));
			
			setmNick(JsonUtil.getString(obj, "nick"));
			setmIconurl(JsonUtil.getString(obj, "iconurl"));
			// The expiry is the only numeric field, so it is read with getInt rather than
			// getString.
			setmTokenExpired(JsonUtil.getInt(obj, "token_expired"));
			setmExtraInfoList(JsonUtil.getString(obj, "extra_info_list"));
		}
	}

	/**
	 * Returns null, so this model supplies no key name.
	 */
	@Override
	public String modulePK() {
		return null;
	}

	@Override
	public Class<?> daoManagerClass() {
		return null;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public void setmPlatformId(String mPlatformId) {
		this.mPlatformId = mPlatformId;
	}

	public void setmNick(String mNick) {
		this.mNick = mNick;
	}

	public void setmIconurl(String mIconurl) {
		this.mIconurl = mIconurl;
	}

	public void setmTokenExpired(int mTokenExpired) {
		this.mTokenExpired = mTokenExpired;
	}

	public void setmExtraInfoList(String mExtraInfoList) {
		this.mExtraInfoList = mExtraInfoList;
	}

	public String getmId() {
		return mId;
	}

	public String getmType() {
		return mType;
	}

	public String getmPlatformId() {
		return mPlatformId;
	}

	public String getmNick() {
		return mNick;
	}

	public String getmIconurl() {
		return mIconurl;
	}

	public int getmTokenExpired() {
		return mTokenExpired;
	}

	public String getmExtraInfoList() {
		return mExtraInfoList;
	}


	
}

/*
 * Asks for the list of bound accounts, sending the caller's installed_type string as its only
 * parameter.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class BindedGamAccountListRequest extends AppRequest {	
	protected static final String PARAM_INSTALLED_TYPE = "installed_type";
	
	public BindedGamAccountListRequest(String installed_type) {
		addStringValue(PARAM_INSTALLED_TYPE, installed_type);
	}

}

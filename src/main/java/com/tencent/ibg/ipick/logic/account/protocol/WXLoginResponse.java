/*
 * Reads a WeChat login reply into a user id, a session, a new-user flag and a UserInfo built from
 * the nested userinfo object.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;

import org.json.JSONObject;

public class WXLoginResponse extends BaseAppResponse {

	protected String      mUid;
	protected String      mSession;
	protected boolean     isNewUser;
	protected UserInfo mUserInfo;


	@Override
	protected void parseJsonData(JSONObject obj) {

		setmUid(JsonUtil.getString(obj, "id"));
		setmSession(JsonUtil.getString(obj, "session"));
		// The newuser flag is read with getBoolean2, matching the other login replies.
		setNewUser(JsonUtil.getBoolean2(obj, "newuser"));
		JSONObject userInfoJson = JsonUtil.getJSONObject(obj, "userinfo");
		// The UserInfo is constructed even when userinfo is missing, so after parsing getmUserInfo
		// is never null.
		setmUserInfo(new UserInfo(userInfoJson));

	}
	public String getmUid() {
		return mUid;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	public String getmSession() {
		return mSession;
	}

	public void setmSession(String mSession) {
		this.mSession = mSession;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	public void setNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public UserInfo getmUserInfo() {
		return mUserInfo;
	}

	public void setmUserInfo(UserInfo mUserInfo) {
		this.mUserInfo = mUserInfo;
	}
}

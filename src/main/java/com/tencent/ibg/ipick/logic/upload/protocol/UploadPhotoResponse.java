/*
 * Reads the uploaded picture's "picurl" value from the reply. A null object leaves it null, and
 * UploadManager passes it as the success callback's picId.
 */
package com.tencent.ibg.ipick.logic.upload.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

/**
 * 上传照片返回
 */
public class UploadPhotoResponse extends BaseAppResponse {
    private String mPicUrl;

    @Override
	protected void parseJsonData(JSONObject jsonObj) {
		if (jsonObj != null) {
			setmPicUrl(JsonUtil.getString(jsonObj, "picurl"));
		}
	}

	public String getmPicUrl() {
		return mPicUrl;
	}

	public void setmPicUrl(String picUrl) {
		this.mPicUrl = picUrl;
	}
	
}

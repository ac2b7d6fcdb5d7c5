/*
 * Reads upload settings from the "postsetting" JSON object: maximum size, JPEG compression factor,
 * number of concurrent posts and retry count.
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class UIUgcConfig {
    
    protected int mPostMaxSize;
    protected double mPostJpegCompress;
    
    protected int mPostConcurrentNum;
    protected int mPostRetryTime;
    
    public UIUgcConfig(JSONObject jobj) {
        
        JSONObject postSetting = JsonUtil.getJSONObject(jobj, "postsetting");
        // Without "postsetting", every field keeps its Java default of 0 or 0.0. These are the
        // same values passed as the third argument of each read below.
        if(postSetting!=null){
            mPostMaxSize = JsonUtil.getInt(postSetting, "maxsize" , 0);
            // The compression factor is kept as a double exactly as read; no range is enforced
            // here.
            mPostJpegCompress = JsonUtil.getDouble(postSetting, "jpegcompress" , 0.0);
            
            mPostConcurrentNum = JsonUtil.getInt(postSetting, "concurrent" , 0);
            mPostRetryTime = JsonUtil.getInt(postSetting, "retrytime" , 0);
        }
        
	}

    public int getmPostMaxSize() {
        return mPostMaxSize;
    }

    public double getmPostJpegCompress() {
        return mPostJpegCompress;
    }

    public int getmPostConcurrentNum() {
        return mPostConcurrentNum;
    }

    public int getmPostRetryTime() {
        return mPostRetryTime;
    }

    
}

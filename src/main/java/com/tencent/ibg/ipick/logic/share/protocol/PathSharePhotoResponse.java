/*
 * Photo-share response with no payload; a successful reply alone makes ShareManagerImpl call
 * onComplete.
 */
package com.tencent.ibg.ipick.logic.share.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class PathSharePhotoResponse extends BaseAppResponse {
    @Override
    protected void parseJsonData(JSONObject jsonData) {

    }
}

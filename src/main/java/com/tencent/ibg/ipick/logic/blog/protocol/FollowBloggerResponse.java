/*
 * Response to a follow request whose body is ignored, because parseJsonData reads nothing.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class FollowBloggerResponse extends BaseAppResponse{
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
    }
}

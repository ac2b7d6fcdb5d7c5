/*
 * Reads the "bloggerinfo" object from the reply and wraps it in a BloggerInfo, which
 * getmBloggerInfo returns. Until parseJsonData has run, the getter returns null.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;

import org.json.JSONObject;

public class BloggerInfoResponse extends BaseAppResponse{
    protected BloggerInfo mBloggerInfo;
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        JSONObject object = JsonUtil.getJSONObject(jsonObject, "bloggerinfo");
        mBloggerInfo = new BloggerInfo(object);

    }

    public BloggerInfo getmBloggerInfo() {
        return mBloggerInfo;
    }
}

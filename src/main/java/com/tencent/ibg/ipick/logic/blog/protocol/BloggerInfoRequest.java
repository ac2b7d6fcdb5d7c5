/*
 * Request that sends one blogger id under the key "id" and adds nothing else itself.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class BloggerInfoRequest extends AppRequest{
    private static final String PARAM_BLOGGER_ID = "id";
    public BloggerInfoRequest(String id) {
        super();
        addStringValue(PARAM_BLOGGER_ID, id);
    }
}

/*
 * Request that adds no parameters of its own, so it carries only whatever the AppRequest
 * constructor sets up.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ArticleSortInfoRequest extends AppRequest{
    public ArticleSortInfoRequest() {
        super();
    }
}

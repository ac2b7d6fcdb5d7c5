/*
 * Request that sends one article id under the key "articleid", where the other requests here use
 * "id".
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ArticleSummaryRequest extends AppRequest{

    private static final String PARAM_ARTICLE_ID = "articleid";

    public ArticleSummaryRequest(String articleId) {
        super();
        addStringValue(PARAM_ARTICLE_ID, articleId);
    }


}

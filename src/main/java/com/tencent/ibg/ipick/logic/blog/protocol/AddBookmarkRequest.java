/*
 * Builds a request that sets or clears a bookmark on one article. The constructor adds the article
 * id under "id" and the Boolean flag under "iscollect" as request parameters, and keeps both
 * values in fields so they can be read back.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class AddBookmarkRequest extends AppRequest{
    private static final String PARAM_ARTICLE_ID = "id";
    private static final String PARAM_ADD_BOOKMARK = "iscollect";

    protected String mArticleId;
    protected Boolean mIsAddBookmark;

    public AddBookmarkRequest(String articleId, Boolean isAddBookmark) {
        super();
        addStringValue(PARAM_ARTICLE_ID, articleId);
        addBoolValue(PARAM_ADD_BOOKMARK, isAddBookmark);

        // These fields only mirror the parameters; changing them later through the setters leaves
        // the values already added above as they were.
        setmArticleId(articleId);
        setmIsAddBookmark(isAddBookmark);
    }

    public String getmArticleId() {
        return mArticleId;
    }

    public void setmArticleId(String mArticleId) {
        this.mArticleId = mArticleId;
    }

    public Boolean getmIsAddBookmark() {
        return mIsAddBookmark;
    }

    public void setmIsAddBookmark(Boolean mIsAddBookmark) {
        this.mIsAddBookmark = mIsAddBookmark;
    }
}

/*
 * Builds a like or unlike request for one article. The constructor adds the article id under "id"
 * and the Boolean like flag under "addfav" as request parameters.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class LikeBlogArticleRequest extends AppRequest{
    // like or not, user data
    private static final String PARAM_ADD_FAVORITE = "addfav";
    // blog id
    private static final String PARAM_ARTICLE_ID = "id";

    protected String mArticleId;
    protected Boolean mAddFavorite;

    public LikeBlogArticleRequest(String articleId, Boolean addFavorite) {
        super();
        addStringValue(PARAM_ARTICLE_ID, articleId);
        addBoolValue(PARAM_ADD_FAVORITE, addFavorite);

        // The fields mirror the parameters for later reads. The setters change only the fields,
        // not what was already added to the request.
        setmArticleId(articleId);
        setmAddFavorite(addFavorite);
    }

    public String getmArticleId() {
        return mArticleId;
    }

    public void setmArticleId(String mArticleId) {
        this.mArticleId = mArticleId;
    }

    public Boolean getmAddFavorite() {
        return mAddFavorite;
    }

    public void setmAddFavorite(Boolean mAddFavorite) {
        this.mAddFavorite = mAddFavorite;
    }
}

/*
 * Web page activity for one blog article that adds a share button to the navigation bar. It reads
 * the article ID from the intent and takes the article summary from the blog logic manager's
 * cache, or asks the manager to load it with this activity as the callback. When a summary is
 * known, its 180-size image is preloaded; this is the same URL the share dialog later uses. Like
 * and bookmark callbacks run JavaScript in the web view so the page can refresh its state, and
 * favorite and bookmark results are shown as dialogs. ShareClickListener reads the article and
 * articleId fields directly.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.callback.ArticleSummaryCallback;
import com.tencent.ibg.ipick.logic.blog.callback.ArticleUpdateCallback;
import com.tencent.ibg.ipick.logic.blog.callback.BookmarkListener;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class ArticleDetailActivity extends WebActivity implements BookmarkListener, ArticleSummaryCallback, ArticleUpdateCallback {

    /**
     * Stays null until a summary is found in the cache or arrives through onArticleChanged;
     * sharing does nothing while it is null.
     */
    ArticleSummary article;
    String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initNavigation();
        if (getIntent() != null) {
            articleId = getIntent().getStringExtra("KEY_BLOG_ARTICLE_ID");
            // A cache hit lets the image preload start at once; a miss starts an asynchronous load
            // instead.
            article = LogicManagerProvider.getBlogLogicManager().getArticleSummary(articleId);
            if (article != null) {
                ImageLoader.getInstance();
                ImageLoader.getInstance().loadImage(ImageUrlUtils.withSize180(article.getmPicUrl()), (com.nostra13.universalimageloader.core.listener.ImageLoadingListener) null);
            } else {
                LogicManagerProvider.getBlogLogicManager().loadArticleSummary(articleId, this);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Set after super reads the intent extras, so these values always override whatever the
        // intent carried.
        showRefresh = true;
        buttonType = 2;
    }

    @Override
    protected void updateNavigationButtons() {
        initNavigation();
    }

    protected void initNavigation() {
        navigationBar.setRightView(NavigationItemFactory.createView(this,
                NavigationItemType.IC_SHARE));
        navigationBar.setRightClickListener(shareClickListener);
    }

    /**
     * Created when the activity is constructed, so the listener already exists when onCreate calls
     * initNavigation.
     */
    protected View.OnClickListener shareClickListener = new ShareClickListener(this);

    @Override
    public void onArticleSummaryUpdated(ArticleSummary articleSummary, boolean b) {
        Logger.debug("ArticleDetailActivity", "like success, excute js:javascript:app.updateBlogLikeStatus()");
        // The web view may not exist yet, in which case the like status is not pushed to the page.
        if (webView != null)
            webView.loadUrl("javascript:app.updateBlogLikeStatus()");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onFavoriteChanged(boolean favorite) {
        // The message is chosen by the new favorite state, but both messages are shown through
        // showFailDialog.
        if (favorite) {
            showFailDialog(LocaleUtils.getString(R.string.web_share_succeed_tip));
        } else {
            showFailDialog(LocaleUtils.getString(R.string.web_share_cancel_tip));
        }
    }

    @Override
    public void onArticleChanged(ArticleSummary result) {
        // A null result leaves any summary already held in place.
        if (result != null) {
            article = result;
            ImageLoader.getInstance().loadImage(ImageUrlUtils.withSize180(article.getmPicUrl()), (com.nostra13.universalimageloader.core.listener.ImageLoadingListener) null);
        }
    }

    @Override
    public void onSummaryLoaded(ArticleSummary result) {
        Logger.debug("ArticleDetailActivity", "collect success, excute js:javascript:app.updateBookmarkStatus()");
        if (webView != null)
            webView.loadUrl("javascript:app.updateBookmarkStatus()");
    }

    @Override
    public void onArticleFailed() {

    }

    @Override
    public void onBookmarkFailed(boolean bookmark) {
        showFailDialog(LocaleUtils.getString(bookmark ? R.string.web_save_succeed_tip : R.string.web_save_cancel_tip));
    }

}

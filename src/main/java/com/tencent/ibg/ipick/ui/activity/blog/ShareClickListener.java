/*
 * Click handler for ArticleDetailActivity's share button. It always dismisses the guidance
 * overlay. When the article and its link are known, it opens a blog share dialog filled from the
 * article's fields and records an analytics event for the share button.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;

class ShareClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ShareClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissGuidance();
        // Before the summary loads, or when its link is empty, no dialog opens and no event is
        // tracked.
        if (activity.article != null && !TextUtils.isEmpty(activity.article.getmLink())) {
            // The share data is built from the article ID and link. The 180-size image URL goes in
            // as the URL and the 480-size one as the thumbnail.
            ShareDialog.create(activity).setShareType("blog").setDialogType(ShareDialogType.SHARE_DIALOG_FROM_REST_BLOG).setShareData(ShareJsonBuilder.buildBlogParams(activity.articleId, activity.article.getmLink())).setTitle(activity.article.getmTitle()).setDescription(
                    activity.article.getmDescription()).setUrl(ImageUrlUtils.withSize180(activity.article.getmPicUrl())).setThumbUrl(ImageUrlUtils.withSize480(activity.article.getmPicUrl())).buildDialog()
                    .show();
            AnalyticsEvents.trackTopbarShareButton(LocaleUtils.getString(R.string.article_detail_share_tip));
        }
    }
}

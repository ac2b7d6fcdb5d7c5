/*
 * Routes the share sheet choices of the feeds picture viewer. Save delegates to
 * savePictureWithFeedback. Report picture files a "feeds_pic" report, after login, using the feed
 * id and the URL of the picture at currentIndex. Any other action type falls through and does
 * nothing.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import com.tencent.ibg.ipick.ui.view.share.ShareActionListener;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory.ShareOptionActionType;

class FeedsShareOptionListener implements ShareActionListener {

    final FeedsPictureViewerActivity activity;

    FeedsShareOptionListener(FeedsPictureViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSelected(ShareOptionActionType actionType) {
        switch (actionType) {
            case ACTION_SAVE:
                activity.savePictureWithFeedback();
                break;
            case ACTION_REPORT_PICTURE:
                if(activity.feedsInfo != null) {
                    if(activity.pictures != null) {
                        // Nothing is reported when feedsInfo or pictures is null. If the entry at
                        // currentIndex is null, the report still goes out with an empty picture
                        // URL.
                        String picUrl = "";
                        if(activity.pictures.get(activity.currentIndex) != null) {
                            picUrl = activity.pictures.get(activity.currentIndex).getPicUrl();
                        }
                        activity.reportAfterLogin(activity.feedsInfo.getmId(), "feeds_pic", picUrl);
                    }
                }
                break;
        }
    }
}

package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import com.tencent.ibg.ipick.ui.view.share.ShareActionListener;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory;

class UserShareOptionListener implements ShareActionListener {

    final UserPictureViewerActivity activity;

    UserShareOptionListener(UserPictureViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSelected(ShareOptionActionFactory.ShareOptionActionType actionType) {
        // Any other action type is ignored.
        switch (actionType) {
            case ACTION_SAVE:
                activity.savePictureWithFeedback();
                break;
            case ACTION_REPORT_PICTURE:
                // Reports only when there is a current feed and pictures exist. That feed's getmId
                // supplies the report id, and a null current entry sends an empty
                // URL.
                if(activity.getCurrentFeed() != null) {
                    if(activity.pictures != null) {
                        String picUrl = "";
                        if(activity.pictures.get(activity.currentIndex) != null) {
                            picUrl = activity.pictures.get(activity.currentIndex).getPicUrl();
                        }
                        activity.reportAfterLogin(activity.getCurrentFeed().getmId(), "feeds_pic", picUrl);
                    }
                }


                break;
        }
    }
}

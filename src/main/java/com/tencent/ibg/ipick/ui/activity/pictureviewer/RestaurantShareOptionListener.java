/*
 * Handles share sheet choices in the restaurant picture viewer. Save shows a success or failure
 * dialog based on savePicture, delete calls onShareEmpty, and report shows the login dialog. Any
 * other action type does nothing.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import com.tencent.ibg.ipick.ui.view.share.ShareActionListener;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;

class RestaurantShareOptionListener implements ShareActionListener {

    final RestaurantPictureViewerActivity activity;

    RestaurantShareOptionListener(RestaurantPictureViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSelected(ShareOptionActionFactory.ShareOptionActionType actionType) {
        switch (actionType) {
            case ACTION_SAVE:
                // The result of savePicture for the current index alone decides which dialog
                // appears.
                if (activity.savePicture(activity.currentIndex)) {
                    activity.showSuccessDialog(LocaleUtils.getString(2131100305));
                } else {
                    activity.showFailDialog(LocaleUtils.getString(2131100304));
                }
                break;
            case ACTION_DELETE:
                activity.onShareEmpty();
                break;
            case ACTION_REPORT_PICTURE:
                activity.showLoginDialog();
                break;
        }
    }
}

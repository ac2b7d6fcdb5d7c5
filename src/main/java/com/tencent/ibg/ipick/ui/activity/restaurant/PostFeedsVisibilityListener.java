/*
 * Updates the post-feeds activity's account icon and label to match the chosen audience, and
 * records that choice in shareOption. The friends-only choice also sends an analytics event for
 * WeChat and Path accounts.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.database.module.AccountType;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.view.restaurant.TelViewListener;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * Switches a post between public and friends-only: onPublicSelected picks public and
 * onFriendsSelected picks friends-only. shareOption is updated when it is present.
 */
class PostFeedsVisibilityListener
        implements TelViewListener {
    final PostFeedsActivity activity;

    PostFeedsVisibilityListener(PostFeedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublicSelected() {
        // The public choice always uses the branch icon and label, whatever the account type.
        activity.accountIcon.setImageResource(R.drawable.icon_account_branch);
        activity.accountText.setText(LocaleUtils.getString(R.string.slideup_public_to_everyone));
        activity.updateAccountIcon();

        //public to everyone
        if (activity.shareOption != null) {
            activity.shareOption.setIsPublicToAll(true);
        }
    }

    @Override
    public void onFriendsSelected() {
        // Runs before the icon is set here, unlike onPublicSelected, where it runs after.
        activity.updateAccountIcon();
        // Only WeChat and Path accounts get a friends-only icon, label and analytics event. For
        // any other account type the icon and label stay as they were, but shareOption still
        // switches to friends-only below.
        if (AccountType.ACCOUNT_TYPE_WECHAT.equals(
                LogicManagerProvider.getAccountLogicManager().getAccountType())) {
            AnalyticsEvents.trackWriteReviewPrivacyClick("wechat");
            activity.accountIcon.setImageResource(R.drawable.icon_account_wechat);
            activity.accountText.setText(LocaleUtils.getString(R.string.slideup_public_to_wechat_friend));
        } else if (AccountType.ACCOUNT_TYPE_PATH.equals(
                LogicManagerProvider.getAccountLogicManager().getAccountType())) {
            AnalyticsEvents.trackWriteReviewPrivacyClick("path");
            activity.accountIcon.setImageResource(R.drawable.icon_account_path);
            activity.accountText.setText(LocaleUtils.getString(R.string.slideup_public_to_path_friend));
        }

        //public to friends only
        if (activity.shareOption != null) {
            activity.shareOption.setIsPublicToAll(false);
        }
    }
}

/*
 * Routes clicks from the last guidance page's buttons to the activity by view id. Each handled
 * branch does nothing when the activity has no adapter, and shows the agreement hint instead of
 * acting when the checkbox is unticked. Skip, visitor and use-now record a stat and enter the app
 * directly, while the WeChat and Facebook branches record a stat and start that platform's login.
 * Each stat call sends the login-later config value together with a label for the button pressed.
 */
package com.tencent.ibg.ipick.ui.activity.guidance;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.util.LocaleUtils;

class GuidanceButtonListener implements OnClickListener {
    /**
     * Held to reach the activity's adapter and its package-level enterApp and login methods.
     */
    final GuidanceActivity activity;

    GuidanceButtonListener(GuidanceActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the button click events
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // skip button
        case R.id.layout_guidance_second_btn_skip:
            // A missing adapter means the agreement state is unknown, so the click is silently
            // ignored.
            if (activity.adapter != null) {
                if (activity.adapter.isAgreed()) {
                    LogicManagerProvider.getStatLogicManager().trackGuidanceClick(
                            LogicManagerProvider.getGuidanceLogicManager().getLoginLaterBtnConfig(), "skip");
                    activity.enterApp();
                } else {
                    activity.showFailDialog(LocaleUtils.getString(R.string.guidance_agreement_hint));
                }
            }
            break;
        // visitor button
        case R.id.layout_guidance_second_btn_visitor:
            if (activity.adapter != null) {
                if (activity.adapter.isAgreed()) {
                    LogicManagerProvider.getStatLogicManager().trackGuidanceClick(
                            LogicManagerProvider.getGuidanceLogicManager().getLoginLaterBtnConfig(), "visitor");
                    activity.enterApp();
                } else {
                    activity.showFailDialog(LocaleUtils.getString(R.string.guidance_agreement_hint));
                }
            }
            break;
        // use now
        case R.id.layout_guidance_login_isusenow_btn:
            if (activity.adapter != null) {
                if (activity.adapter.isAgreed()) {
                    LogicManagerProvider.getStatLogicManager().trackGuidanceClick(
                            LogicManagerProvider.getGuidanceLogicManager().getLoginLaterBtnConfig(), "experience");
                    activity.enterApp();
                } else {
                    activity.showFailDialog(LocaleUtils.getString(R.string.guidance_agreement_hint));
                }
            }
            break;
        // wechat button
        case R.id.layout_guidance_login_wechat_btn:
            // Only this branch and the Facebook branch start a login; the result then arrives
            // through the activity's login callbacks.
            if (activity.adapter != null) {
                if (activity.adapter.isAgreed()) {
                    LogicManagerProvider.getStatLogicManager().trackGuidanceClick(
                            LogicManagerProvider.getGuidanceLogicManager().getLoginLaterBtnConfig(), "wechat");
                    activity.loginWithWechat();
                } else {
                    activity.showFailDialog(LocaleUtils.getString(R.string.guidance_agreement_hint));
                }
            }
            break;
        // facebook button
        case R.id.layout_guidance_login_facebook_btn:
            if (activity.adapter != null) {
                if (activity.adapter.isAgreed()) {
                    LogicManagerProvider.getStatLogicManager().trackGuidanceClick(
                            LogicManagerProvider.getGuidanceLogicManager().getLoginLaterBtnConfig(), "facebook");
                    activity.loginWithFacebook();
                } else {
                    activity.showFailDialog(LocaleUtils.getString(R.string.guidance_agreement_hint));
                }
            }
            break;
        default:
            break;
        }
    }
}

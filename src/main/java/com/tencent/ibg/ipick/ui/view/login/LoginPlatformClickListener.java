/*
 * Uses the clicked button's view id to start that platform's login, with the owning LoginDialog as
 * the one that hears the result.
 */
package com.tencent.ibg.ipick.ui.view.login;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.path.PathAuthService;

/**
 * Starts the login of the platform whose button was clicked.
 */
class LoginPlatformClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginPlatformClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_guidance_login_wechat_btn:
                // WeChat goes through LoginManager2, and the dialog gets onLoginSucceeded or
                // onLoginFailed as a LoginCallback.
                LoginManager2.getInstance().login(dialog.getContext(), dialog);
                break;
            case R.id.layout_guidance_login_facebook_btn:
                // The dialog keeps the Facebook delegate so it stays alive while the auth runs.
                dialog.loginWithFacebook();
                break;
            case R.id.layout_guidance_login_path_btn:
                // Path auth returns its code to the dialog's onCodeReceived, and that method then
                // starts the account login.
                PathAuthService.getInstance().authorize(dialog.getContext(), dialog);
                break;
            // Ids with no case here, such as the isusenow button's, start no login.
            default:
                break;
        }
    }
}

package com.tencent.ibg.ipick.ui.view.login;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.uiconfig.module.UILoginPageConfig;
import com.tencent.ibg.ipick.path.PathAuthListener;
import com.tencent.ibg.ipick.ui.view.login.LoginButtonFactory.LoginPlatform;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * The login chooser: one button per platform of the login page config (WeChat and Facebook when
 * there is none). A chosen platform is authorised, then the account manager logs in with what the
 * auth gave; the callback runs once, after that login succeeds.
 */
public class LoginDialog extends Dialog implements LoginCallback, PathAuthListener {

    private final LoginCallback2 callback;
    private final LoginDismissListener dismissListener;
    private boolean loggedIn = false;
    /**
     * The auth delegate of the running login. The Facebook manager holds it only weakly, as the
     * account manager holds the Path login's listener.
     */
    private Object authDelegate;

    public LoginDialog(Context context, LoginCallback2 callback, LoginDismissListener dismissListener) {
        super(context, R.style.Dialog);
        this.callback = callback;
        this.dismissListener = dismissListener;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.login_dialog_layout);

        ((TextView) findViewById(R.id.login_dialog_title)).setText(LocaleUtils.getString(R.string.str_login_box_title));
        findViewById(R.id.login_dialog_close).setOnClickListener(new LoginCloseClickListener(this));

        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.login_dialog_buttons);
        LoginPlatformClickListener clickListener = new LoginPlatformClickListener(this);
        for (LoginPlatform platform : getPlatforms()) {
            // Keys the config does not know give no platform and no button.
            if (platform != null) {
                LoginPlatformButton button = LoginButtonFactory.createButton(context, platform);
                button.setOnClickListener(clickListener);
                buttonLayout.addView(button);
            }
        }
        setOnDismissListener(new LoginDialogDismissListener(this));
    }

    private LoginPlatform[] getPlatforms() {
        UILoginPageConfig config = LogicManagerProvider.getUiConfigLogicManager().getLoginPageConfig();
        if (config != null && config.getmPlatformList() != null) {
            return config.getmPlatformList();
        }
        return new LoginPlatform[]{LoginPlatform.PLATFORM_WECHAT, LoginPlatform.PLATFORM_FACEBOOK};
    }

    void loginWithFacebook() {
        FacebookLoginDelegate delegate = new FacebookLoginDelegate(null, this);
        authDelegate = delegate;
        FacebookAuthManager.shareManager().auth(getContext(), delegate);
    }

    @Override
    public void onCodeReceived(String code) {
        PlatformLoginListener listener = new PlatformLoginListener(this);
        authDelegate = listener;
        LogicManagerProvider.getAccountLogicManager().loginWithPath(code, listener);
    }

    @Override
    public void onAuthCancelled() {
    }

    @Override
    public void onLoginSucceeded() {
        loggedIn = true;
        dismiss();
        if (callback != null) {
            callback.onLoginSuccess();
        }
    }

    @Override
    public void onLoginFailed() {
        ToastUtil.show(getContext(), LocaleUtils.getString(R.string.str_login_failed));
    }

    void onDialogDismissed() {
        if (!loggedIn && dismissListener != null) {
            dismissListener.onLoginDismiss();
        }
    }
}

/*
 * Builds one login button for a LoginPlatform. The switch gives each platform its own view id,
 * background and text, and all but isusenow also get a left icon. LoginPlatformClickListener reads
 * the id later to choose the login flow, so the id set here ties the button to that flow. The
 * platform must not be null, because a switch on a null enum throws NullPointerException.
 * LoginDialog skips null platforms before it builds buttons.
 */
package com.tencent.ibg.ipick.ui.view.login;

import android.content.Context;
import android.widget.Button;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.login.LoginButtonFactory.LoginPlatform;
import com.tencent.ibg.ipick.util.LocaleUtils;

/**
 * One login choice: the platform's colour, icon and "sign up with" text. Its id tells click
 * listeners which platform was chosen.
 */
public class LoginPlatformButton extends Button {

    /**
     * Kept only so that callers can read it through getPlatform; click handling goes by the view
     * id instead.
     */
    private final LoginPlatform platform;

    public LoginPlatformButton(Context context, LoginPlatform platform) {
        super(context);
        this.platform = platform;
        switch (platform) {
            case PLATFORM_WECHAT:
                setId(R.id.layout_guidance_login_wechat_btn);
                setBackgroundResource(R.drawable.login_wechat_corners_bg);
                // The icon goes in the left slot only, and a 0 for the other three slots means no
                // drawable there.
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.default_wechat_icon, 0, 0, 0);
                setText(LocaleUtils.getString(R.string.str_login_sign_up_with_wechat));
                break;
            case PLATFORM_FACEBOOK:
                setId(R.id.layout_guidance_login_facebook_btn);
                setBackgroundResource(R.drawable.login_facebook_corners_bg);
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.default_facebook_icon, 0, 0, 0);
                setText(LocaleUtils.getString(R.string.str_login_sign_up_with_facebook));
                break;
            case PLATFORM_PATH:
                setId(R.id.layout_guidance_login_path_btn);
                setBackgroundResource(R.drawable.login_path_corners_bg);
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.default_path_icon, 0, 0, 0);
                setText(LocaleUtils.getString(R.string.str_login_sign_up_with_path));
                break;
            // This is the one case without an icon, so the button shows only its background and
            // text.
            case PLATFORM_ISUSENOW:
                setId(R.id.layout_guidance_login_isusenow_btn);
                setBackgroundResource(R.drawable.guidance_login_later_bg);
                setText(LocaleUtils.getString(R.string.str_is_use_now));
                break;
        }
    }

    public LoginPlatform getPlatform() {
        return platform;
    }
}

package com.tencent.ibg.ipick.ui.view.login;

import android.content.Context;

/**
 * Maps the platform keys of the login page config ("wechat", "facebook", "path", "isusenow") to
 * platforms and builds their buttons.
 */
public class LoginButtonFactory {

    public enum LoginPlatform {
        PLATFORM_WECHAT("wechat"),
        PLATFORM_FACEBOOK("facebook"),
        PLATFORM_PATH("path"),
        PLATFORM_ISUSENOW("isusenow");

        private final String key;

        LoginPlatform(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * An unknown key gives null.
     */
    public static LoginPlatform fromKey(String key) {
        for (LoginPlatform platform : LoginPlatform.values()) {
            if (platform.getKey().equals(key)) {
                return platform;
            }
        }
        return null;
    }

    public static LoginPlatformButton createButton(Context context, LoginPlatform platform) {
        return new LoginPlatformButton(context, platform);
    }
}

package com.tencent.ibg.ipick.logic.account.manager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Results of logging in with a WeChat code, a Facebook code or a Path token.
 */
public interface LoginListener extends BaseRequestListener {
    void onWechatLoggedIn();

    void onWechatLoginFailed();

    void onFacebookLoggedIn();

    void onFacebookLoginFailed();

    void onPathLoggedIn();

    void onPathLoginFailed();
}

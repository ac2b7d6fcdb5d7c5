/*
 * Callbacks for a WeChat share result; each receives the share type from the response's
 * transaction. onWXNotInstall fires before anything is sent.
 */
package com.tencent.ibg.ipick.wxapi;

public interface WXShareResultDelegate {
    void onWXShareSuccess(String type);
    void onWXShareUserCancel(String type);
    void onWXShareUserDeny(String type);
    void onWXShareOtherError(String type);
    void onWXNotInstall();
}

/*
 * Callbacks for a WeChat auth result; on success they receive the returned auth code.
 */
package com.tencent.ibg.ipick.wxapi;

public interface WXAuthResultDelegate {
    void onWXAuthSuccess(String code);
    void onWXAuthUserCancel();
    void onWXAuthUserDeny();
    void onWXAuthOtherError();
}

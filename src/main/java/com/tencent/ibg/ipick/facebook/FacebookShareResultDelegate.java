package com.tencent.ibg.ipick.facebook;

/**
 * Receives one share outcome, relayed from FacebookShareActivity through FacebookShareManager's
 * handler.
 */
public interface FacebookShareResultDelegate {

    void onFBShareSuccess();
    void onFBShareUserCancel();
    void onFBShareFailed(String error);
    void onFBMessengerNotFound();
}

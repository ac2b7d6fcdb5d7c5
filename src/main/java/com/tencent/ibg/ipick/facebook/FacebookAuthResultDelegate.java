package com.tencent.ibg.ipick.facebook;

/**
 * Receives the single login outcome that one FacebookAuthManager.auth call produces.
 */
public interface FacebookAuthResultDelegate {
    void onFBAuthSuccess(String fbAccessToken);
    void onFBAuthUserCancel();
    void onFBAuthOtherError();
}

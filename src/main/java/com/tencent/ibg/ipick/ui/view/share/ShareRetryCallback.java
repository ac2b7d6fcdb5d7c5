/*
 * One-method callback, onRetry, for retrying a share.
 */
package com.tencent.ibg.ipick.ui.view.share;

public interface ShareRetryCallback {
    public void onRetry();
}

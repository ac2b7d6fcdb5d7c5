/*
 * Callback with one method, onActionConfirmed, for a share action the user has confirmed.
 */
package com.tencent.ibg.ipick.ui.view.share;

public interface ShareActionCallback {
    public void onActionConfirmed();
}

/*
 * One-method callback, onCallbackDone, taking no arguments and returning nothing.
 */
package com.tencent.ibg.ipick.ui.view.share;

public interface ShareDoneCallback {
    public void onCallbackDone();
}

/*
 * Hooks that receive a ShareDialog at each share stage: prepare, start, cancel, success and
 * failure, plus dialog show and dismiss.
 */
package com.tencent.ibg.ipick.ui.view.share;

public interface ShareDialogListener {
    public void onPrepareShare(ShareDialog dialog);

    public void onStartShare(ShareDialog dialog);

    public void onShareCancel(ShareDialog dialog);

    public void onShareSuccess(ShareDialog dialog);

    public void onShareFailure(ShareDialog dialog);

    public void onDialogShow(ShareDialog dialog);

    public void onDialogDismiss(ShareDialog dialog);
}

/*
 * Back-button handler for PreviewPictureActivity. It calls returnResult, the same call made when
 * the last picture is deleted.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

class PreviewPictureBackListener implements View.OnClickListener {

    final PreviewPictureActivity activity;

    PreviewPictureBackListener(PreviewPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}

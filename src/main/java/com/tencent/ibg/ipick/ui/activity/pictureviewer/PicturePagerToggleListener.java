package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

/**
 * Page click handler that toggles the bars through the adapter.
 */
class PicturePagerToggleListener implements View.OnClickListener {

    final PictureViewerActivity.PicturePagerAdapter adapter;

    PicturePagerToggleListener(PictureViewerActivity.PicturePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onImageClick();
    }
}

/*
 * Click handler for pager pages. It calls onActionRequested on every PictureViewerActionListener
 * in the adapter's activity, in list order. When the list is empty, a click does nothing.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

class PicturePagerAdapterClickListener implements View.OnClickListener {

    final PictureViewerActivity.PicturePagerAdapter adapter;

    PicturePagerAdapterClickListener(PictureViewerActivity.PicturePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.listeners.size() > 0) {
            for (PictureViewerActionListener listener : adapter.activity.listeners) {
                listener.onActionRequested();
            }
        }
    }
}

/*
 * Turns a thumbnail's view click into a PictureItemClickListener call. It passes the holder and
 * the holder's adapter position as read at click time. A null listener makes clicks do nothing.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.view.View;

class PictureThumbnailClickListener implements View.OnClickListener {

    final PictureThumbnailViewHolder holder;
    final PictureItemClickListener listener;

    PictureThumbnailClickListener(PictureThumbnailViewHolder holder, PictureItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPictureClick(holder, holder.getAdapterPosition());
        }
    }
}

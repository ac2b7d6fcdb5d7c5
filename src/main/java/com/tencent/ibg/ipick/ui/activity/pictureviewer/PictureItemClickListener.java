/*
 * Callback for a thumbnail tap, given the tapped holder and its position.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.support.v7.widget.RecyclerView;

public interface PictureItemClickListener {
    void onPictureClick(RecyclerView.ViewHolder holder, int position);
}

/*
 * RecyclerView holder that wraps a share-option item view and keeps a reference to the
 * ShareOptionAdapter that created it.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ShareOptionViewHolder extends RecyclerView.ViewHolder {
    final ShareOptionAdapter adapter;

    ShareOptionViewHolder(ShareOptionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

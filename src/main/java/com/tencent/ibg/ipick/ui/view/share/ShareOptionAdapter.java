/*
 * RecyclerView adapter that shows one SharePlatformView for each entry in a share-option array. It
 * inflates rows with the dialog's context, gives each row its option type, and makes the
 * ShareDialog the click listener for every row.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.ibg.ipick.R;

public class ShareOptionAdapter extends RecyclerView.Adapter {
    final ShareDialog dialog;
    private ShareOptionActionFactory.ShareOptionActionType[] shareOptions;

    public ShareOptionAdapter(ShareDialog dialog, ShareOptionActionFactory.ShareOptionActionType[] shareOptions) {
        this.dialog = dialog;
        this.shareOptions = shareOptions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent. Its root must be a SharePlatformView, because
        // onBindViewHolder casts itemView to that type.
        View view = LayoutInflater.from(dialog.context).inflate(R.layout.share_item_platform, null);
        return new ShareOptionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SharePlatformView shareOptionView = (SharePlatformView)holder.itemView;
        shareOptionView.setAction(shareOptions[position]);
        // One ShareDialog instance handles clicks for every row, so it can only tell options apart
        // through the clicked view.
        shareOptionView.setOnClickListener(dialog);
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of an exception; an array of three options
        // gives three rows.
        return shareOptions != null ? shareOptions.length : 0;
    }
}

/*
 * Holds the square image view of one thumbnail. It wires the whole item view, not just the image,
 * to a PictureThumbnailClickListener that reports taps to the given listener.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.SquareImageView;

public class PictureThumbnailViewHolder extends RecyclerView.ViewHolder {

    private final SquareImageView imageView;

    public PictureThumbnailViewHolder(View itemView, PictureItemClickListener listener) {
        super(itemView);
        imageView = (SquareImageView) itemView.findViewById(R.id.imageView);
        itemView.setOnClickListener(new PictureThumbnailClickListener(this, listener));
    }

    public SquareImageView getImageView() {
        return imageView;
    }
}

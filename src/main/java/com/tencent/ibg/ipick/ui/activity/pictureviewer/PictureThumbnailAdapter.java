/*
 * Feeds the thumbnail strip of PictureViewerActivity straight from the activity's pictures list.
 * It keeps no copy of the list, so the item count and URLs follow whatever the list holds at bind
 * time. currentPosition marks the highlighted thumbnail. The activity's page change listener
 * updates it and then calls notifyItemChanged on the old and new positions so both are rebound.
 * Taps go to the PictureItemClickListener set before holders are created.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class PictureThumbnailAdapter extends RecyclerView.Adapter<PictureThumbnailViewHolder> {

    protected Context context;
    final PictureViewerActivity activity;

    private PictureItemClickListener clickListener;

   /**
    * Index of the highlighted thumbnail. It starts at activity.initialIndex and is changed only
    * through setCurrentPosition, which does not redraw anything by itself.
    */
   private int currentPosition;


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public PictureThumbnailAdapter(PictureViewerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;

       currentPosition = activity.initialIndex;
    }

    /**
     * Returns "" when pictures is null or position is past the end. Otherwise it returns the
     * picture URL passed through ImageUrlUtils.withSize180, so a thumbnail never asks for the
     * full-size image.
     */
    public String getPictureUrl(int position){
        String picUrl = "";
        if(activity.pictures == null || position >= activity.pictures.size()){
            picUrl = "";
        }else{
            picUrl = activity.pictures.get(position).getPicUrl();
            picUrl = ImageUrlUtils.withSize180(picUrl);
        }

        return picUrl;
    }




    @Override

    public PictureThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2130903282, parent, false);
        // The listener is read once, when the holder is built. A listener set later does not reach
        // holders that already exist.
        return new PictureThumbnailViewHolder(view, getClickListener());
    }

    public PictureItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(PictureItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(PictureThumbnailViewHolder holder, int position) {

        holder.getImageView().setSquare(true);

        // Only the selected position gets the highlight background. Every other thumbnail is set
        // back to transparent, so a recycled holder does not keep an old highlight.
        if(position == currentPosition){
            holder.getImageView().setBackgroundResource(2130837866);
        }else{
            holder.getImageView().setBackgroundColor(Color.TRANSPARENT);
        }

        // Compares against the URL the view last loaded. Rebinding the same picture, for example
        // after a highlight change, skips the reload and avoids flicker.
        String currentImageUrl = holder.getImageView().getImageUrl();

        // Only reload when the view does not already show this picture
        if (TextUtils.isEmpty(currentImageUrl) || !currentImageUrl.equals(getPictureUrl(position))) {
            // Shows the placeholder first so a recycled holder does not show its previous picture
            // while the new load runs.
            holder.getImageView().setImageResource(2130837616);
            holder.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.getImageView().loadImage(getPictureUrl(position),LocaleUtils.getDrawable(2130837616));

        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow the list order rather than the picture
        // itself.
        return position;
    }

    @Override
    public int getItemCount() {
        return activity.pictures == null ? 0 : activity.pictures.size();
    }
}

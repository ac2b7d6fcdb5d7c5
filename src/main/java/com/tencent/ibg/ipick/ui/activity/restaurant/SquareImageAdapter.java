/*
 * Backs a grid of photo tiles with at most 8 cells: one per image URL, plus a trailing upload tile
 * until 8 URLs fill every cell. Cells are SquareImageViews, reused when possible. Photos load
 * through Picasso, center-cropped to a quarter of the screen width, with a placeholder shown while
 * loading.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.SquareImageView;
import com.tencent.ibg.mobileanalytics.library.util.DeviceInfo;

import java.util.ArrayList;

public class SquareImageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> imageUrls;
    private AbsListView.LayoutParams layoutParams;

    /**
     * Tile edge in pixels, a quarter of the screen width. A 1080 px wide screen gives 270.
     */
    private int imageSize = 0;
    public SquareImageAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageSize = DeviceInfo.getScreenWidth(context) / 4;
    }

    /**
     * Does not refresh the grid; the caller must call notifyDataSetChanged.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        if (imageUrls == null) {
            return 1;
        }
        // Null gives 1 (the upload tile alone), 3 URLs give 4, 7 give 8, and 8 or more give 8 with
        // no upload tile.
        return imageUrls.size() < 8 ? imageUrls.size() + 1 : 8;
    }

    @Override
    public Object getItem(int arg0) {
        // Cells are looked up by position only, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareImageView imageView;
        if (convertView == null) {
            imageView = new SquareImageView(context);
            imageView.setSquare(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
        } else {
            imageView = (SquareImageView) convertView;
        }

        loadImage(position, imageView);

        return imageView;
    }

    private void loadImage(int position, SquareImageView imageView) {
        // With exactly 8 URLs every cell is a photo. More than 8 falls through to the last branch,
        // where positions 0 to 7 are all below size and so also load photos.
        if (imageUrls != null && imageUrls.size() == 8) {
            // Each URL is passed through a before Picasso loads it.
            Picasso.with(context).load(com.nostra13.universalimageloader.b.b_2.a(imageUrls.get(position))).placeholder(R.drawable.default_big_photo).centerCrop().resize(imageSize, imageSize).into(imageView);
        } else if (imageUrls == null || imageUrls.size() == 0) {
            // With no URLs, the single cell is the upload tile.
            imageView.setImageResource(R.drawable.picture_upload);
        } else {
            // the tile after the last photo is the upload button
            if (position == imageUrls.size()) {
                // For example, with 3 URLs, positions 0 to 2 show photos and position 3 shows the
                // upload image.
                imageView.setImageResource(R.drawable.picture_upload);
            } else {
                Picasso.with(context).load(com.nostra13.universalimageloader.b.b_2.a(imageUrls.get(position))).placeholder(R.drawable.default_big_photo).centerCrop().resize(imageSize, imageSize).into(imageView);
            }
        }
    }
}

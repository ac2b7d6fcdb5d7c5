package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.SquareImageView;

/**
 * Photo grid of RestaurantPhotoAdapter: position 0 is the add-photo cell, and photo i sits at
 * position i + 1.
 */
class PhotoListAdapter extends ImageListAdapter {

    PhotoListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : getImageUrl(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position > 0) {
            return super.getView(position - 1, convertView, parent);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        }
        SquareImageView image = (SquareImageView) convertView.findViewById(R.id.image);
        // A recycled photo cell may still have a load pending.
        Picasso.with(context).cancelRequest(image);
        image.setImageUrl(null);
        image.setImageResource(R.drawable.picture_upload);
        return convertView;
    }
}

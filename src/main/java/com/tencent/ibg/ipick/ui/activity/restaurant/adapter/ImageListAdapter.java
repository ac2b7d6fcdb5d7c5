/*
 * List adapter that shows image URLs in square image views, requesting a resized variant of each
 * URL whose size depends on how many images there are. The URLs arrive through setItems, which
 * redraws the list.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.SquareImageView;
import com.tencent.ibg.ipick.util.ImageUrlUtils;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

    protected List<String> items = null;
    protected Context context;

    @Override
    public Object getItem(int position) {
        return this.getImageUrl(position);
    }

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    public String getImageUrl(int position) {
        if (items != null && position < items.size()) {
            // One or two images get the larger 480 variant and longer lists the 180 variant, so
            // three URLs all load at 180; no list or an out-of-range position yields an empty URL.
            if (items.size() <= 2) {
                return ImageUrlUtils.withSize480(items.get(position));
            } else {
                return ImageUrlUtils.withSize180(items.get(position));
            }
        }
        return "";
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when no recycled view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        }
        ((SquareImageView) convertView.findViewById(R.id.image)).loadImage(getImageUrl(position));
        return convertView;
    }

    public void setItems(List<String> value) {
        items = value;
        notifyDataSetChanged();
    }
}

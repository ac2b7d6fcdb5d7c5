/*
 * List adapter that shows image URLs, each in a network image view whose height is forced to the
 * value given at construction. The URLs arrive later through setItems, which redraws the list;
 * until then the adapter is empty.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;

import java.util.List;

public class FixedHeightImageAdapter extends BaseAdapter {

    protected List<String> items = null;
    protected Context context;
    private int fixedHeight = 0;

    @Override
    public Object getItem(int position) {
        return this.getImageUrl(position);
    }

    public FixedHeightImageAdapter(Context context, int height) {
        this.context = context;
        this.fixedHeight = height;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * No list or an out-of-range position yields an empty URL instead of an exception; getItem
     * returns the same value.
     */
    public String getImageUrl(int position) {
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return "";
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_for_info2, null);
        }
        NetworkImageView img = ((NetworkImageView) convertView.findViewById(R.id.image));
        // A height of 0 keeps the layout's own height; otherwise the height is written only when
        // it differs, so recycled views already at the right size are left alone.
        if (fixedHeight != 0 && img.getLayoutParams().height != fixedHeight) {
            img.getLayoutParams().height = fixedHeight;
        }
        img.loadImage(getImageUrl(position));
        return convertView;
    }

    public void setItems(List<String> value) {
        items = value;
        notifyDataSetChanged();
    }
}

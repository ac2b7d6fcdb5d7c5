package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * A BaseDataViewListAdapter subclass that reserves the first row
 * of the list as a blank header.
 */
public abstract class HeaderListAdapter extends BaseDataViewListAdapter {

    protected Context context;

    protected HeaderListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Gets the item for a list position, skipping the header row.
     */
    @Override
    public DataViewItem getDataItem(int i) {
        // List position 0 is the header, so position i shows data item i-1; position 1 shows item
        // 0.
        return super.getDataItem(i-1);
    }

    @Override
    public int getCount() {
        // One row more than the item count, so an empty data set still shows the header.
        return getItemCount() + 1;
    }

    /**
     * Gets the number of cells to be displayed
     * in the list.
     */
    public abstract int getItemCount();

    /**
     * Gets the height in pixels of the header view.
     */
    public abstract int getHeaderHeight();

    @Override
    public int getViewTypeCount() {
        // The extra type is counted for the header row.
        return super.getViewTypeCount() + 1; // +1 for header
    }

    @Override
    public int getItemViewType(int position) {
        // IGNORE_ITEM_VIEW_TYPE keeps the header out of ListView recycling, so a header view is
        // never handed back as convertView.
        return position == 0 ? IGNORE_ITEM_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rootView;
        // A new header view is inflated on every call, since header rows are not recycled.
        if (position == 0) {
            // Blank header row sized to the header height.
            rootView = LayoutInflater.from(context).inflate(2130903172, null);
            AbsListView.LayoutParams layout = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.height = getHeaderHeight();
            rootView.setLayoutParams(layout);
        } else {
            rootView = super.getView(position, view, parent);
        }
        return rootView;
    }
}

/*
 * Abstract list adapter that turns data items into views through a shared type registry and view
 * factory. Subclasses supply items only through fetchDataItem; getItem, getItemViewType and
 * getView all read through getDataItem, which logs missing items. A null item is handled
 * separately at each step: it gets view type 0 and a blank View. Otherwise the item's data type
 * and show type pick both the view type number and the factory that creates the bound view.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

public abstract class BaseDataViewListAdapter extends BaseListAdapter {

    protected Context context = null;


    public BaseDataViewListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view type comes from the data type and show type pair, so items with the same pair share
     * recycled views; a null item falls back to type 0.
     */
    @Override
    public int getItemViewType(int position) {
        DataViewItem item = getDataItem(position);
        return item == null ? 0 : DataViewTypeIdentifierCenter.getInstance().getIdentifier(item.getDataType(), item.getShowType());
    }

    @Override
    public int getViewTypeCount() {
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewItem item = getDataItem(position);
        if (item == null) {
            return new View(context);
        }

        // Recycled views are reused for the same view type only. A null item gets a plain empty
        // view, so only a recycled view that implements DataViewBinder is bound again.
        if (!(convertView instanceof DataViewBinder)) {
            // The factory entry for this data/show type pair creates the view, which is cast to
            // DataViewBinder on the next line, so each factory view must implement it.
            View view = DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType()).createView(context);
            ((DataViewBinder) view).bind(item);
            return view;
        } else {
            ((DataViewBinder) convertView).bind(item);
            return convertView;
        }
    }

    protected abstract DataViewItem fetchDataItem(int position);

    /**
     * Delegates to fetchDataItem and only logs a warning on null; the null is still returned, so
     * each caller must handle it.
     */
    public DataViewItem getDataItem(int position) {
        DataViewItem item = fetchDataItem(position);
        if (item == null) {
            Logger.warn("BaseDataViewListAdapter", String.format("the data item at position %d is null", position));

        }
        return item;
    }
}

/*
 * Adapts a list of profile menu entries for a list view. Each row is created through
 * DataViewFactory2 from the entry's data and show types, and the entry is then bound into it. Rows
 * are recycled per view type, which comes from the entry's ItemViewType value.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class UserProfileMenuItemAdapter extends BaseAdapter {

    List<UserProfileMenuItemData> items;
    Context context;

    public UserProfileMenuItemAdapter(Context context, List<UserProfileMenuItemData> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for any row.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return UserProfileMenuItemData.ItemViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to type 0 when the list or entry is null; ItemViewType values run 0 to 4,
        // below the five types getViewTypeCount reports.
        int type = 0;
        if (items != null) {
            UserProfileMenuItemData item = items.get(position);
            if (item != null) {
                type = item.getViewType().value();
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        DataViewItem dataViewItem = (DataViewItem) getItem(position);
        if (convertView == null) {
            int dataType = dataViewItem.getDataType();
            int showType = dataViewItem.getShowType();
            view = DataViewFactory2.getInstance().getView(dataType, showType).createView(context);
            DataViewBinder binder = (DataViewBinder) view;
            binder.bind(dataViewItem);
        }
        else {
            DataViewBinder binder = (DataViewBinder) convertView;
            binder.bind(dataViewItem);
            view = convertView;
        }
        return view;
    }

}

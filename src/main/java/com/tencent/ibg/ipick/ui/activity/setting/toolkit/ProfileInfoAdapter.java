/*
 * Shows ProfileInfoActivity's infoItems as one ProfileInfoCellView per ProfileInfoItem, reading
 * the activity's list on every call.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.setting.toolkit.ProfileInfoCellView;

public class ProfileInfoAdapter extends BaseAdapter {

    final ProfileInfoActivity activity;
    public Context context;

    public ProfileInfoAdapter(ProfileInfoActivity activity,Context context) {

        this.activity = activity;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.activity.infoItems == null ? 0 : this.activity.infoItems.size();
    }

    @Override
    public Object getItem(int pos) {
        // Throws if infoItems is null or pos is out of range; the list view only asks for
        // positions below getCount.
        return this.activity.infoItems.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup g) {
        View view = null;

        // Rows are rebound into a recycled view when one is given and inflated otherwise, so every
        // view passed in must be a ProfileInfoCellView.
        if(this.activity.infoItems != null){

            if(v == null){
                view  = LayoutInflater.from(this.context).inflate(R.layout.profile_info_cell_layout, null);
            }
            else{
                view = v;
            }

            ((ProfileInfoCellView)view).bindData(this.activity.infoItems.get(pos));
        }

        return view;

    }
}

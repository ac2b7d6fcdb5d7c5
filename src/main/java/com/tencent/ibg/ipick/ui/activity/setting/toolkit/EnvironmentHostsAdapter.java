/*
 * Shows ProtocolHostsListActivity's hostEntries as one EnvironmentCellView per ProtocolEnvInfo,
 * reading the activity's list on every call.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.setting.toolkit.EnvironmentCellView;

public class EnvironmentHostsAdapter extends BaseAdapter {

    final ProtocolHostsListActivity activity;
    public Context context;

    public EnvironmentHostsAdapter(ProtocolHostsListActivity activity, Context context) {

        this.activity = activity;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as empty; position 0 is the config entry the activity inserts ahead
        // of the loaded configs.
        return (activity.hostEntries == null ? 0 : activity.hostEntries.size());
    }

    @Override
    public Object getItem(int pos) {
        return this.activity.hostEntries.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup g) {
        View view = null;

        // Recycled rows are rebound rather than reinflated, so a recycled view must be an
        // EnvironmentCellView, as every row this adapter makes is.
        if(v == null){
            view  = LayoutInflater.from(this.context).inflate(R.layout.environment_cell_layout, null);
        }
        else{
            view = v;
        }

        ((EnvironmentCellView)view).bindData(this.activity.hostEntries.get(pos));

        return view;

    }
}

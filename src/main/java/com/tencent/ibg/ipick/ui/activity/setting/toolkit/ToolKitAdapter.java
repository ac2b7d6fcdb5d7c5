/*
 * Feeds the toolkit list with one row per entry in the owning activity's items list. Each row is
 * an inflated view_toolkit layout that binds its own entry. The adapter reads the activity's list
 * on every call and keeps no copy of it.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.setting.toolkit.ToolKitCellView;

public class ToolKitAdapter extends BaseAdapter {
	
	final ToolKitActivity activity;
	public Context context;
	
	public ToolKitAdapter(ToolKitActivity activity, Context c) {
		this.activity = activity;
		this.context = c;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view shows nothing until the activity fills
		// it.
		return this.activity.items == null ? 0 : this.activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View view, ViewGroup parent) {
        View layout;
		if (view == null) {
        	// The inflated root is cast to ToolKitCellView below, so the root of view_toolkit must
        	// be that view type.
        	layout = LayoutInflater.from(context).inflate(R.layout.view_toolkit, null);
        } else {
        	layout = view;
        }
        
        ((ToolKitCellView) layout).bindData(this.activity.items.get(position));

        return layout;
    }
	
}

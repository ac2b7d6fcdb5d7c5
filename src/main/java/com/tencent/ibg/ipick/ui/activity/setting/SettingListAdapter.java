/*
 * Feeds SettingActivity's items list to a list view. For each item it inflates a cell layout
 * chosen by the item's view type and binds the item to it, reading the activity's list on every
 * call.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.setting.SettingCellAccountCenterView;
import com.tencent.ibg.ipick.ui.view.setting.SettingCellImageView;
import com.tencent.ibg.ipick.ui.view.setting.SettingCellLogoutView;
import com.tencent.ibg.ipick.ui.view.setting.SettingCellTextView;

public class SettingListAdapter extends BaseAdapter {

	final SettingActivity activity;

	public SettingListAdapter(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null items list counts as empty, so getItem and getView are not reached for it.
		return (activity.items != null ? activity.items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each of the four listed types maps to its own layout, whose root is cast to the matching
	 * cell view; any other type leaves the result null. Layouts are inflated without a parent.
	 */
	public View createCellView(SettingItem item) {
		View v = null;
		SettingActivity.ItemViewType type = item.getViewType();
		switch (type) {
		case ACCOUNT:
			v = LayoutInflater.from(this.activity.context).inflate(
					R.layout.setting_cell_account_center, null);
			((SettingCellAccountCenterView) v).bindData(item);
			break;
		case IMAGE:
			v = LayoutInflater.from(this.activity.context).inflate(
					R.layout.setting_cell_image, null);
			((SettingCellImageView) v).bindData(item);
			break;
		case TEXT:
			v = LayoutInflater.from(this.activity.context).inflate(R.layout.setting_cell_text, null);
			((SettingCellTextView) v).bindData(item);
			break;
		case LOGOUT:
			v = LayoutInflater.from(this.activity.context).inflate(R.layout.setting_cell_logout,
					null);
			((SettingCellLogoutView) v).bindData(item);
			break;
		}
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused: each call inflates a new cell, and a null item yields a null
		// view.
		View v = null;
		SettingItem item = activity.items.get(position);
		if (item != null) {
			v = createCellView(item);

		}

		return v;
	}

}

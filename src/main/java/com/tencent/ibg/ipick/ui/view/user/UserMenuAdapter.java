/*
 * List adapter over a replaceable list of UserMenuItem that takes its context from the owning
 * UserDetailView. A null list counts as empty, and item ids are the positions. Each row reuses the
 * given view or inflates the menu item layout, then binds the row to its item.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.user.database.module.UserMenuItem;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;

import java.util.List;

class UserMenuAdapter extends BaseAdapter {
	final UserDetailView detailView;
	private List<UserMenuItem> menuItems;

	/**
	 * Replaces the list reference only; telling the list view about the change is left to the
	 * caller.
	 */
	public void setMenuItems(List<UserMenuItem> menuItems) {
		this.menuItems = menuItems;
	}

	UserMenuAdapter(UserDetailView detailView, List<UserMenuItem> menuItems) {
		this.detailView = detailView;
		this.menuItems = menuItems;
	}

	@Override
	public int getCount() {
		return menuItems != null ? menuItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return menuItems != null ? menuItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		if (converView == null) {
			// Inflated only when no recycled view is passed in; the cast that follows requires the
			// layout's root view to implement DataViewBinder.
			converView = LayoutInflater.from(this.detailView.getContext()).inflate(
					R.layout.widget_user_profile_menu_item_layout, null);
		}

		((DataViewBinder) converView).bind(menuItems.get(position));
		return converView;
	}

}

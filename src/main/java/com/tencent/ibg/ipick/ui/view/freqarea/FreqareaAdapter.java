/*
 * Feeds the list inside FreqareaSettingPopupDialog with one row per entry of the dialog's items
 * list, followed by one trailing add row. It reads the dialog's items on every call and keeps no
 * copy of its own, so the dialog's setItems followed by notifyDataSetChanged is what refreshes it.
 * Type 0 rows are bound through FreqareaSettingItemView, and the type 1 add row is inflated but
 * never bound.
 */
package com.tencent.ibg.ipick.ui.view.freqarea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;

public class FreqareaAdapter extends BaseAdapter {

	final FreqareaSettingPopupDialog dialog;

	public FreqareaAdapter(FreqareaSettingPopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		// A null items list still gives a count of 1, so the add row is always present; three
		// items give a count of 4.
		return dialog.items == null ? 1 : dialog.items.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			// A recycled view is reused as given, and ListView returns only views of the same type
			// because getViewTypeCount reports 2.
			if (getItemViewType(position) == 0) {
				view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.celllayout_all_local, null);
			} else if (getItemViewType(position) == 1) {
				view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.celllayout_change_city_add, null);
			}
		}
		if (getItemViewType(position) == 0) {
			FreqareaSettingItemView itemView = (FreqareaSettingItemView) view;
			// The position equals the item index because the add row comes after all items.
			itemView.bind(dialog.items.get(position));
		}

        return view;
	}

	@Override
	public int getItemViewType(int position) {
		// The last position is the add row. With three items, position 3 is type 1 and positions 0
		// to 2 are type 0.
		return (position == getCount() - 1) ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}

/*
 * Backs an expandable list of two-level filter modules: each group in the data list holds child
 * modules, and each child row shows a checked or unchecked icon depending on whether an equal
 * module is in the selected list. A tap on a child goes through toggleChild, which updates the
 * selected list through toggleSelection and then redraws. Selection follows per-group rules.
 * Choosing a group's "all" child drops its siblings, and choosing any other child drops that
 * group's "all" child. A positive maxSelect caps the list size. Groups use one of two layouts,
 * picked by their show type.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.advance.BaseTreeModule;
import com.tencent.ibg.ipick.ui.widget.AnimatedExpandableListAdapter;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ModuleExpandableAdapter<T extends BaseTreeModule> extends AnimatedExpandableListAdapter {

	/**
	 * Groups to display; each group's child list supplies the selectable rows.
	 */
	public ArrayList<T> dataList;
	/**
	 * Currently picked modules, matched by isEquals rather than by reference; the constructor
	 * keeps the caller's list itself, so changes here show in that list.
	 */
	public ArrayList<T> selectedList;

	/**
	 * Upper bound on picked entries; zero or a negative value means no limit.
	 */
	public int maxSelect;

	public Context context;

	public ModuleExpandableAdapter(Context context, ArrayList<T> dataList, ArrayList<T> selectedList, int maxSelect) {
		this.context = context;
		this.maxSelect = maxSelect;
		this.dataList = dataList;
		this.selectedList = selectedList;
		// Null lists are swapped for empty ones so counts and scans work from the start.
		if (this.dataList == null) {
			this.dataList = new ArrayList<T>();
		}
		if (this.selectedList == null) {
			this.selectedList = new ArrayList<T>();
		}
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		ModuleViewHolder holder;
		// A recycled row already carries its holder as a tag, so findViewById runs only when a row
		// is first inflated.
		if (v == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.childview_advance_condition_single_select, null);
			holder = new ModuleViewHolder(this);
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.icon = (ImageView) v.findViewById(R.id.right_icon);
			v.setTag(holder);
		}
		else {
			holder = (ModuleViewHolder) convertView.getTag();
		}

		holder.title.setText(getChildModule(groupPosition, childPosition).getmName());
		if(isSelected(getChildModule(groupPosition, childPosition))) {
            holder.icon.setImageResource(R.drawable.bk_check);
		} else {
            holder.icon.setImageResource(R.drawable.bk_un_check);
		}
		return v;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Returns zero when the group or its child list is null, so such a group expands to
		// nothing.
		if(dataList.get(groupPosition) != null && dataList.get(groupPosition)!=null
				&& dataList.get(groupPosition).getmChildList()!=null) {
			return dataList.get(groupPosition).getmChildList().size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildModule(groupPosition,childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child and group id is 0 and hasStableIds returns false, so rows cannot be told
		// apart by id.
		return 0;
	}

	@Override
	public int getGroupCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupModule(groupPosition);
	}

	public BaseTreeModule getGroupModule(int position) {
		return dataList.get(position);
	}

	public BaseTreeModule getChildModule(int groupPosition, int childPosition) {
		// Both positions must be in range and the group must have a child list; otherwise get
		// throws.
		return (BaseTreeModule) dataList.get(groupPosition).getmChildList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView;
		ModuleViewHolder holder = null;
		if (v == null){
			// Type 1 and type 0 inflate different layouts; the type comes from the group's show
			// type in getGroupType.
			switch(getGroupType(groupPosition)) {
			case 1:
				LayoutInflater inflater = LayoutInflater.from(context);
				v = inflater.inflate(2130903164, null);
				break;
			case 0:
				inflater = LayoutInflater.from(context);
				v = inflater.inflate(2130903163, null);
				break;
			}

			holder = new ModuleViewHolder(this);
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.icon = (ImageView) v.findViewById(R.id.right_icon);
			v.setTag(holder);
		} else {
			// A recycled view whose tag is not a holder is returned as it is, with no title or
			// icon update.
			if(v.getTag() instanceof ModuleViewHolder) {
				holder = (ModuleViewHolder) v.getTag();
			}
		}

		if(holder != null) {
			holder.title.setText(getGroupModule(groupPosition).getmName());
			if(isExpanded) {
				holder.icon.setImageResource(R.drawable.group_expanded);
			} else {
				holder.icon.setImageResource(R.drawable.group_collapsed);
			}
		}

		return v;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	public boolean isSelected(BaseTreeModule module){
		for (T selected: selectedList){
			// Linear scan; equality is decided by the selected entry's isEquals.
			if (selected.isEquals(module)) {
				return true;
			}
		}
		return false;
	}

	public void toggleSelection(BaseTreeModule module){

		// An equal entry already selected means this tap deselects it; returning right after the
		// remove stops the for-each loop from going on over the changed list.
		for (T selected: selectedList){
			if (module.isEquals(selected)){
				selectedList.remove(selected);
				return;
			}
		}
		// An "all" item replaces its siblings; a single item replaces its group's "all" item
		if(module.ismIsAll()) {
			// Iterator.remove lets entries be dropped during the scan.
			Iterator<T> iterator = selectedList.iterator();
			while (iterator.hasNext())
			{
				T moduleToTest = iterator.next();
				if(moduleToTest.isSameParent(module))
				{
					iterator.remove();
				}
			}

		} else {
			Iterator<T> iterator = selectedList.iterator();
			while (iterator.hasNext())
			{
				T moduleToTest = iterator.next();
				if(moduleToTest.isSameParent(module) && moduleToTest.ismIsAll())
				{
					iterator.remove();
				}
			}
		}

		// The limit is checked after the group clean-up above, so an "all" pick that removed
		// siblings frees room. Example: with maxSelect 3 and three picks, a plain child of another
		// group shows the limit toast and is not added.
		if (maxSelect > 0 && selectedList.size() >=  maxSelect){
			Toast.makeText(context, String.format(LocaleUtils.getString(2131100169), maxSelect), Toast.LENGTH_SHORT).show();
			return;
		}
		selectedList.add((T) module);
	}

	/**
	 * i is the group position and j the child position.
	 */
	public void toggleChild(int i, int j){
		toggleSelection(getChildModule(i, j));
		this.notifyDataSetChanged();
	}

	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

	public ArrayList<T> getSelectedList() {
		return selectedList;
	}

	/**
	 * Swaps the list reference without a redraw; callers must call notifyDataSetChanged to show
	 * it.
	 */
	public void setSelectedList(ArrayList<T> selectedList) {
		this.selectedList = selectedList;
	}

	public void setDataList(ArrayList<T> dataList){
		this.dataList = dataList;
	}

	/**
	 * ArrayList.remove matches by equals, not by isEquals as toggleSelection does.
	 */
	public void removeSelected(T module){
		selectedList.remove(module);
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupTypeCount() {
		return 2;
	}

	@Override
	public int getGroupType(int groupPosition) {
		// Only a show type of exactly "data" gives type 0. Any other value, including null, gives
		// type 1.
		if("data".equals(getGroupModule(groupPosition).getmShowType())) {
			return 0;
		} else {
			return 1;
		}
	}
}

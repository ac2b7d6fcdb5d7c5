/*
 * Feeds an ExpandableListView with homepage recommendation groups: each group is a header row, and
 * its operation-info items are the child rows. Rows are built through a shared data-view
 * framework. The type registry maps each item's data type and show type to a type id, the factory
 * creates a matching view, and the view binds itself to the item. Groups and children are both
 * cast to DataViewItem, so the cast fails for any entry that does not implement it. The group list
 * is supplied at construction and can be replaced wholesale by reloadGroups.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendBaseItem;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.List;

/**
 * Mainpage list adapter
 */
public class HomeEntryListAdapter extends BaseExpandableListAdapter {
    /**
     * Passed to the factory-made views when they are created.
     */
    protected Context context;
    /**
     * May be null; every count and lookup below treats null as an empty list.
     */
    protected List<RecommendHomepageGroup> groups;

    public HomeEntryListAdapter(Context context, List<RecommendHomepageGroup> groups){
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groups != null){
            return groups.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups!=null ? groups.size(): 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A lookup past the end of a non-null list throws from List.get rather than returning
        // null.
        Object group = getGroup(groupPosition);
        if (group == null) {
            Logger.log("HomeEntryListAdapter", "get group null!");
            return null;
        }

        DataViewItem dataViewItem = (DataViewItem)group;

        // A recycled view is rebound to the new item instead of being rebuilt. This relies on the
        // list only handing back views of the same type id, which getGroupType supplies.
        if (convertView == null) {
            convertView = getOrCreateView(convertView, dataViewItem);
        } else  {
            ((DataViewBinder)convertView).bind(dataViewItem);
        }

        return convertView;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Falls back to the base adapter's type when the group is null or is not a DataViewItem.
        Object group = getGroup(groupPosition);
        if (group != null && group instanceof DataViewItem){
            return getViewType((DataViewItem)group);
        }
        return super.getGroupType(groupPosition);

    }

    @Override
    public int getGroupTypeCount() {
        // Groups and children share one type registry, so both type counts are its total, and
        // every id from getViewType must be below it.
        return getViewTypeCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups != null) {
            // Children come from the group's operation-info list. A null list means zero children,
            // matching getChildrenCount.
            List<RecommendBaseItem> items = groups.get(groupPosition).getBaseOperationInfoList();
            if (items != null){
                return items.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group and shift when the data changes, which is why
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups != null) {
            List<RecommendBaseItem> items = groups.get(groupPosition).getBaseOperationInfoList();
            if (items != null){
                return items.size();
            }
        }
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Object child = getChild(groupPosition, childPosition);
        if (child == null) {
            Logger.log("HomeEntryListAdapter", "get child null!");
            return null;
        }

        DataViewItem dataViewItem = (DataViewItem)child;

        if (convertView == null) {
            convertView = getOrCreateView(convertView, dataViewItem);
        } else  {
            ((DataViewBinder)convertView).bind(dataViewItem);
        }

        return convertView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        Object child = getChild(groupPosition, childPosition);
        if (child != null && child instanceof DataViewItem){
            return getViewType((DataViewItem)child);
        }
        return super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return getViewTypeCount();
    }

    /**
     * Ids are positional and carry no identity across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows report as not selectable, so the list treats them as disabled for selection and
     * clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    protected int getViewTypeCount(){
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    /**
     * The id depends on both data type and show type, so one data type can map to several row
     * layouts.
     */
    protected int getViewType(DataViewItem data){
        return DataViewTypeIdentifierCenter.getInstance().getIdentifier(data.getDataType(), data.getShowType());
    }

    protected View getOrCreateView(View convertView, DataViewItem dataItem){
        if (! (dataItem instanceof DataViewItem)){
            Logger.log("mm", "get data view error! data not instanceof IDataItem");
        }

        // A view is built only when none is supplied; a non-null convertView is returned
        // unchanged. Callers that pass one must bind it themselves, as getGroupView and
        // getChildView do.
        if (convertView == null){
            convertView = DataViewFactory2.getInstance().getView(dataItem.getDataType(), dataItem.getShowType()).createView(this.context);
            ((DataViewBinder)convertView).bind(dataItem);
        }
        return convertView;
    }

    /**
     * Swaps the list reference for the logic manager's current homepage groups. The notify call
     * makes the list re-query counts and rebuild its rows.
     */
    public void reloadGroups(){
        groups = LogicManagerProvider.getRecommendLogicManager().getHomepageGroups();
        this.notifyDataSetChanged();
    }
}

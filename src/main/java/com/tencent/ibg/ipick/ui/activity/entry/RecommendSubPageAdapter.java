/*
 * Expandable list adapter for a recommendation sub page; it loads its groups asynchronously and
 * reports progress to an EntryCallback. It starts with the logic manager's cached sub-page groups.
 * loadData requests a group's sub page, passing this adapter as the SubPageCallback, and shows the
 * loading state. onSubPageLoaded swaps in the new groups, refreshes the list and switches to
 * content, and onSubPageFinished reports that the refresh is done. Rows are built through the
 * data-view framework: the type registry gives type ids, the factory creates views, and each view
 * binds its item.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.recommend.api.SubPageCallback;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendBaseItem;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendSubPageGroup;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.List;

public class RecommendSubPageAdapter extends BaseExpandableListAdapter implements SubPageCallback {
    protected Context context;
    protected List<RecommendSubPageGroup> groups;
    /**
     * May be null; every use below is guarded.
     */
    protected EntryCallback callback;

    public RecommendSubPageAdapter(Context context, EntryCallback callback){
        this.context = context;
        this.callback = callback;
        // Whatever the logic manager already holds, which may be null; the null checks below treat
        // that as an empty list until a load arrives.
        groups = LogicManagerProvider.getRecommendLogicManager().getSubPageGroups();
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
        Object group = getGroup(groupPosition);
        if (group == null) {
            Logger.log("HomeEntryListAdapter", "get group null!");
            return null;
        }

        DataViewItem dataViewItem = (DataViewItem)group;
        // Group headers and child rows share the same view-building path.
        return getItemView(convertView, dataViewItem);
    }

    @Override
    public int getGroupType(int groupPosition) {
        Object group = getGroup(groupPosition);
        if (group != null && group instanceof DataViewItem){
            return getViewType((DataViewItem)group);
        }
        // Falls back to the base adapter's type when the group is null or is not a DataViewItem.
        return super.getGroupType(groupPosition);

    }

    @Override
    public int getGroupTypeCount() {
        // Groups and children share the type registry's total, so every id from getViewType must
        // fall below it.
        return getViewTypeCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups != null) {
            // Children come from the group's operation-info list. A null list yields no child and
            // a count of zero.
            List<RecommendBaseItem> items = groups.get(groupPosition).getBaseOperationInfoList();
            if (items != null){
                return items.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positional ids shift whenever the data changes, which matches hasStableIds returning
        // false.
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
        return getItemView(convertView, dataViewItem);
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

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as not selectable, so the list treats them as disabled.
        return false;
    }

    protected int getViewTypeCount(){
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    protected int getViewType(DataViewItem data){
        return DataViewTypeIdentifierCenter.getInstance().getIdentifier(data.getDataType(), data.getShowType());
    }

    // Always creates a fresh view; convert views are not reused here
    protected View getItemView(View convertView, DataViewItem dataItem){
        if (! (dataItem instanceof DataViewItem)){
            Logger.log("mm", "get data view error! data not instanceof IDataItem");
        }

        // The factory is keyed by data type and show type, and bind fills the new view before it
        // is returned.
        convertView = DataViewFactory2.getInstance().getView(dataItem.getDataType(), dataItem.getShowType()).createView(this.context);
        ((DataViewBinder)convertView).bind(dataItem);
        return convertView;
    }

    public void loadData(String groupId){
        // Results come back through onSubPageLoaded and onSubPageFinished on this adapter.
        LogicManagerProvider.getRecommendLogicManager().requestSubPage(groupId, this);
        if (callback != null){
            callback.showLoading();
        }
    }

    @Override
    public void onSubPageLoaded(List<RecommendSubPageGroup> groups) {
        // Replaces the whole list reference. The notify call makes the list re-query counts and
        // rebuild its rows, and then the screen leaves the loading state and shows content.
        this.groups = groups;
        this.notifyDataSetChanged();
        if (callback != null){
            callback.hideLoading();
            callback.showContent();
        }
    }

    @Override
    public void onSubPageFinished() {
        // Only forwards completion to the callback; the groups are not touched here.
        if (callback != null){
            callback.onDataRefreshed();
        }
    }
}

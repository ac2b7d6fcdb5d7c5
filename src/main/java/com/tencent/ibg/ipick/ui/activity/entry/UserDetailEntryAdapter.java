/*
 * Expandable list adapter for the user detail page: the current user's page groups are the headers
 * and their items are the child rows. The user id comes from the account logic manager, and an
 * empty id falls back to the "Guest" key. Groups are read from the user logic manager's cache for
 * that id. If nothing is cached, a load is started with this adapter as the PageGroupCallback.
 * Both onLoaded and onLoadFailed re-read the cache for the resolved id, notify the list and update
 * the host activity's dialog. notifyDataSetChanged also makes the fragment refresh itself.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.callbacks.PageGroupCallback;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;
import com.tencent.ibg.ipick.logic.user.database.module.UserPageGroup;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.List;

public class UserDetailEntryAdapter extends BaseExpandableListAdapter implements PageGroupCallback {

    protected Context context;
    /**
     * Used to reach the host activity's dialogs and to refresh the whole fragment on every data
     * change.
     */
    protected UserDetailEntryLazyFragment fragment;
    /**
     * Key into the user logic manager's group cache. It is set to "Guest" when the account id is
     * empty or no one is logged in.
     */
    protected String userId;
    /**
     * May be null; every count and lookup below treats null as an empty list.
     */
    protected List<UserPageGroup> groups;

    public UserDetailEntryAdapter(Context context, UserDetailEntryLazyFragment fragment){
        this.context = context;
        this.fragment = fragment;
        userId = LogicManagerProvider.getAccountLogicManager().getUserId();
        if (StringUtil.isEmpty(userId)){
            userId = "Guest";
        }
        // A null result means nothing is cached for this id, so a load is started. The list shows
        // no groups until onLoaded or onLoadFailed refills it.
        groups = LogicManagerProvider.getUserLogicManager().getUserPageGroups(userId);
        if (groups == null){
            reloadData();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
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
        return getViewTypeCount();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups != null) {
            // Children come from the group's user-page info list. A null list means zero children,
            // matching getChildrenCount.
            List<DataViewItem> items = groups.get(groupPosition).getmUserPageInfoList();
            if (items != null){
                return items.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups != null) {
            List<DataViewItem> items = groups.get(groupPosition).getmUserPageInfoList();
            if (items != null){
                return items.size();
            }
        }
        return 0;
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
        // Groups and children share one type registry, so every id from getViewType must fall
        // below its total.
        return getViewTypeCount();
    }

    protected int getViewTypeCount(){
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    protected int getViewType(DataViewItem data){
        return DataViewTypeIdentifierCenter.getInstance().getIdentifier(data.getDataType(), data.getShowType());
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Object group = getGroup(groupPosition);
        if (group == null) {
            Logger.log("UserDetailEntryLazyAdapter", "get group null!");
            return null;
        }

        DataViewItem dataViewItem = (DataViewItem)group;

        // A recycled view is rebound to the new item instead of being rebuilt. This relies on the
        // list handing back only views of the same type id.
        if (convertView == null) {
            convertView = getItemView(convertView, dataViewItem);
        } else  {
            ((DataViewBinder)convertView).bind(dataViewItem);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Object child = getChild(groupPosition, childPosition);
        if (child == null) {
            Logger.log("UserDetailEntryLazyAdapter", "get child null!");
            return null;
        }

        DataViewItem dataViewItem = (DataViewItem)child;

        if (convertView == null) {
            convertView = getItemView(convertView, dataViewItem);
        } else  {
            ((DataViewBinder)convertView).bind(dataViewItem);
        }

        return convertView;
    }

    /**
     * Builds a view only when convertView is null; a supplied view is returned unchanged and
     * unbound.
     */
    protected View getItemView(View convertView, DataViewItem dataItem){
        if (! (dataItem instanceof DataViewItem)){
            Logger.log("mm", "get data view error! data not instanceof IDataItem");
        }

        if (convertView == null){
            // Restaurants and articles use the user-page specific show types
            if (dataItem instanceof RestaurantSummary) {
                convertView = DataViewFactory2.getInstance().getView(dataItem.getDataType(), DataViewFactory$DataItemShowType.BROWSE_HISTORY_REST_SUMMARY.value()).createView(this.context);
            } else if (dataItem instanceof ArticleSummary) {
                convertView = DataViewFactory2.getInstance().getView(dataItem.getDataType(), DataViewFactory$DataItemShowType.USER_PAGE_BLOG_ITEM.value()).createView(this.context);
            } else {
                // Every other item type is built with its own show type, the same one getViewType
                // uses.
                convertView = DataViewFactory2.getInstance().getView(dataItem.getDataType(), dataItem.getShowType()).createView(this.context);
            }

            ((DataViewBinder)convertView).bind(dataItem);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * The user id is read again on every call, since the account may have changed since
     * construction. Results arrive through onLoaded or onLoadFailed.
     */
    public void reloadData(){
        userId = LogicManagerProvider.getAccountLogicManager().getUserId();
        if (StringUtil.isEmpty(userId)){
            userId = "Guest";
        }
        LogicManagerProvider.getUserLogicManager().loadPageGroups(userId, this);
    }

    /**
     * Switches to the guest key and shows its cached groups at once, without starting a load. A
     * null cache entry simply empties the list.
     */
    public void resetToGuest(){
        this.userId = "Guest";
        groups = LogicManagerProvider.getUserLogicManager().getUserPageGroups(this.userId);
        notifyDataSetChanged();
    }

    @Override
    public void onLoaded(List<UserPageGroup> groups, UserDetail detail) {
        // The id reported by the load is kept only while logged in; otherwise the guest cache is
        // shown.
        if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()){
            userId = detail.getmUserId();
        } else {
            userId = "Guest";
        }
        // Groups are re-read from the cache for the resolved id rather than taken from the
        // callback argument.
        this.groups = LogicManagerProvider.getUserLogicManager().getUserPageGroups(this.userId);
        this.notifyDataSetChanged();

        // The host activity's dialog is dismissed only when that activity implements
        // DialogController.
        if (fragment.getActivity() instanceof DialogController) {
            ((DialogController)fragment.getActivity()).dismissDialog();
        }
    }

    @Override
    public void onLoadFailed() {
        // On failure the account's current id is used, so any groups already cached for it stay
        // visible under the failure dialog.
        if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()){
            userId = LogicManagerProvider.getAccountLogicManager().getUserId();
        } else {
            userId = "Guest";
        }
        groups = LogicManagerProvider.getUserLogicManager().getUserPageGroups(this.userId);
        this.notifyDataSetChanged();

        if (fragment.getActivity() instanceof DialogController) {
            ((DialogController)fragment.getActivity()).showFailDialog(LocaleUtils.getString(R.string.refresh_data_fail_tip));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Every data change, including those from onLoaded, onLoadFailed and resetToGuest,
        // therefore also triggers a full fragment refresh.
        fragment.refreshAll();
    }
}

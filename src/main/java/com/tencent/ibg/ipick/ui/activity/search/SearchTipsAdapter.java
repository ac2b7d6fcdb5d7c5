package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.search.logicmanager.KeywordSearchListener;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchTips;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsAction;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsExpandable;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsSection;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsSingle;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsActionView;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsClearButtonView;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsExpandSectionView;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsExpandableView;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsSingleView;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsTagView;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapter for the search tips shown in an expandable list.
 */
public class SearchTipsAdapter extends BaseExpandableListAdapter implements KeywordSearchListener {
    // context
    protected Context context;

    // search
    protected SearchCondition searchCondition;

    // search tips
    protected List<SearchTips> searchTips;

    // listener
    protected SearchTipsCallback callback;

    /**
     * Create a new SearchTipsAdapter
     *
     * @param context The context to run within.
     * @param callback Callback for the adapter.
     */
    public SearchTipsAdapter(Context context, SearchTipsCallback callback) {
        // Starts a tip load with no keywords right away. Until onTipsLoaded fills searchTips,
        // every count below is zero.
        this.context = context;
        this.callback = callback;
        // A fresh condition is used until setSearchCondition replaces it; each load reads
        // whichever condition is current.
        this.searchCondition = new SearchCondition();
        loadSearchTips(null);
    }

    @Override
    public int getGroupCount() {
        // No tips loaded means no groups.
        return searchTips != null ? searchTips.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only expandable tips have children; any other tip type, or a missing list, reports zero.
        Object group = getGroup(groupPosition);
        return group != null && group instanceof SearchTipsExpandable
                ? ((SearchTipsExpandable) group).getChildNum()
                : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Null only when no tips are loaded; an out-of-range position still throws from List.get.
        return searchTips != null ? searchTips.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Checking the count first means a non-expandable group never reaches getChild on the tip.
        if (getChildrenCount(groupPosition) > 0) {
            Object group = getGroup(groupPosition);
            if (group != null && group instanceof SearchTipsExpandable) {
                return ((SearchTipsExpandable) group).getChild(childPosition);
            }
        }

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever the tips list is replaced.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are positions, which shift on every reload.
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        Object group = getGroup(groupPosition);
        // The view type comes from the item's data type and show type, so a recycled view is only
        // handed to an item of the same combination.
        return group != null && group instanceof DataViewItem
                ? getDataItemType((DataViewItem) group)
                : super.getGroupType(groupPosition);
    }

    @Override
    public int getGroupTypeCount() {
        // Groups and children share one type space from the central registry, so both type counts
        // are the registry's total.
        return getTypeCount();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        Object child = getChild(groupPosition, childPosition);
        return child != null && child instanceof DataViewItem
                ? getDataItemType((DataViewItem) child)
                : super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return getTypeCount();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Object groupItem = getGroup(groupPosition);
        if (groupItem == null) {
            Logger.log("SearchTipListAdapter", "get group null!");
            convertView = null;
        } else {
            // Every tip must be a DataViewItem; the cast throws otherwise.
            convertView = bindDataView(convertView, (DataViewItem) groupItem);

            // A recycled view keeps its old expand state, so it is reset from the list's state on
            // every bind.
            if (convertView instanceof SearchTipsExpandableView) {
                ((SearchTipsExpandableView) convertView).setExpanded(isExpanded);
            }

            // Section headers cannot be tapped; GroupClickListener also consumes their clicks so
            // they never collapse.
            if (convertView instanceof SearchTipsExpandSectionView) {
                convertView.setClickable(false);
                convertView.setEnabled(false);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Object childItem = getChild(groupPosition, childPosition);
        if (childItem == null) {
            Logger.log("SearchTipListAdapter", "get child null!");
            convertView = null;
        } else {
            convertView = bindDataView(convertView, (DataViewItem) childItem);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    // Access
    public void setSearchCondition(SearchCondition searchCondition) {
        this.searchCondition = searchCondition;
    }

    public void loadSearchTips(ArrayList<String> keywords) {
        LogicManagerProvider.getSearchLogicManager().searchByKeywords(searchCondition, keywords, this);
    }

    // Listener
    @Override
    public void onTipsLoaded() {
        // Replaces the list with the manager's current tips, which may be null.
        searchTips = LogicManagerProvider.getSearchLogicManager().getSearchTips();
        if (searchTips != null)
            for (int i = 0; i < searchTips.size(); i++){
                SearchTips tips = searchTips.get(i);

                // Sections are always opened; other expandable tips open only when their own flag
                // is set.
                if (tips instanceof SearchTipsSection)
                    callback.expandGroup(i);
                else if (tips instanceof SearchTipsExpandable && ((SearchTipsExpandable)tips).ismIsExpand())
                    callback.expandGroup(i);
            }

        if (callback != null) {
            int itemCount = searchTips != null ? searchTips.size() : 0;
            // Reports zero when no tips are loaded.
            callback.onItemCountChanged(itemCount);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public void onTipsFailed(String errorMsg) {
        // stubbed out
    }

    // Helpers
    protected int getTypeCount() {
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    protected int getDataItemType(DataViewItem dataItem) {
        return DataViewTypeIdentifierCenter.getInstance().getIdentifier(dataItem.getDataType(), dataItem.getShowType());
    }

    /**
     * Bind the data for this item to a view. Also sets click listeners for some custom view types.
     *
     * @param v The view to reuse, or null to create a new one.
     * @param data The data that is bound to the view.
     *
     * @return The view instance that was used to bind the data. Note that it might not be the same view as "v".
     */
    protected View bindDataView(View v, DataViewItem data) {
        if (!(data instanceof DataViewItem)) {
            Logger.log("SearchTipListAdapter", "get data view error! data not instanceof IDataItem");
        }

        // bind data view
        if (v == null) {
            // With no view to recycle, a new one is created for this data and show type; it must
            // implement DataViewBinder.
            DataView dataView = DataViewFactory2.getInstance().getView(data.getDataType(), data.getShowType());
            v = dataView.createView(context);
            ((DataViewBinder) v).bind(data);
        } else {
            ((DataViewBinder) v).bind(data);
        }

        // custom click listener for tags
        if (v instanceof SearchTipsTagView)
            bindTagClick(v);

        // custom click listener for clear
        if (v instanceof SearchTipsClearButtonView)
            bindClearClick(v);

        // Condition and restaurant click handlers are attached only while isGoForPick is true.
        if (ChooseRestaurantTypeManager.getInstance().isGoForPick()) {
            // custom click listener for condition
            if (v instanceof SearchTipsSingleView && data instanceof SearchTipsSingle) {
                bindConditionClick(v, ((SearchTipsSingle) data).getmSearchCondition());
            }

            // custom click listener for restaurant detail actions
            else if (v instanceof SearchTipsActionView && data instanceof SearchTipsAction) {
                // The action is a JSON object. Only actiontype "restaurantdetail" with a non-empty
                // actionparam.restaurantid gets a click handler.
                JSONObject json = JsonUtil.parseObject(((SearchTipsAction) data).getmAction());
                String actionType = JsonUtil.getString(json, "actiontype");
                JSONObject params = JsonUtil.getJSONObject(json, "actionparam");

                if ("restaurantdetail".equals(actionType)) {
                    String restaurantId = JsonUtil.getString(params, "restaurantid", "");
                    if (!TextUtils.isEmpty(restaurantId)) {
                        bindKeywordClick(v, restaurantId);
                    }
                }
            }
        }

        return v;
    }

    /**
     * Bind the tag click for a tag that should call the callbacks.
     *
     * @param v The view to bind to (should be {@link com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsTagView})
     */
    protected void bindTagClick(View v) {
        // A new listener is set on each bind. The tag is read from the view at click time, not
        // captured here.
        v.setOnClickListener(new TagClickListener(this));
    }

    /**
     * Bind the clear button.
     *
     * @param v The view for the clear button.
     */
    protected void bindClearClick(View v) {
        v.setOnClickListener(new ClearButtonClickListener(this));
    }

    /**
     * Bind the click action for a search condition suggestion.
     *
     * @param v The view for the suggestion.
     * @param searchCondition The search condition for the suggestion.
     */
    protected void bindConditionClick(View v, SearchCondition searchCondition) {
        // A null condition sets no listener.
        if (searchCondition != null)
            v.setOnClickListener(new ConditionClickListener(this, searchCondition));
    }

    /**
     * Bind the click action that opens a restaurant.
     *
     * @param v The view for the suggestion.
     * @param restaurantId The ID of the restaurant to open.
     */
    protected void bindKeywordClick(View v, String restaurantId) {

        // An empty id sets no listener, matching the check in bindDataView.
        if (!TextUtils.isEmpty(restaurantId))
            v.setOnClickListener(new KeywordClickListener(this, restaurantId));
    }
}

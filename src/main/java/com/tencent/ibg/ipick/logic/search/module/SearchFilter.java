/*
 * Builds a tree of named search filters from JSON and exposes each node as a data-view item. A
 * node whose type is "list" builds its children from the "value" array; any other node parses
 * "value" as a SearchCondition. The level-aware constructor numbers the depth of each node and
 * links each child to its parent, and getShowType uses that depth and hasChild to choose the row
 * style. The single-argument constructor builds the same tree but sets no levels or parent links.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索过滤列表，包括过滤项的名称及对应的搜索条件
 */
public class SearchFilter implements DataViewItem, Serializable {
    private static final long serialVersionUID = 7994538770306679562L;
    /**
     * The value "list" marks a branch node with children; any other value marks a leaf that
     * carries a condition.
     */
    protected String mType;
    protected String mName;
    protected List<SearchFilter> mChildList;
    /**
     * Set only by the level-aware constructor, so nodes built with the single-argument constructor
     * have no parent.
     */
    protected SearchFilter mParentFilter;
    protected SearchCondition mCondition;
    /**
     * Depth in the tree; the root is LEVEL_ROOT (0).
     */
    protected int mLevel;
    public static final int LEVEL_ROOT = 0;


    public SearchFilter() {

    }

    public SearchFilter(JSONObject jsonObject, int level) {

        setmType(JsonUtil.getString(jsonObject, "type"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmLevel(level);




        if ("list".equals(getmType())) {
            JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "value");
            if (jsonArray != null) {
                mChildList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tempJson = JsonUtil.getJSONObject(jsonArray, i);
                    // Each child gets depth level+1 and a link back to this node. Example: root 0,
                    // its children 1, grandchildren 2.
                    SearchFilter filter = new SearchFilter(tempJson, level+1);
                    filter.setmParentFilter(this);
                    mChildList.add(filter);
                }
            }
        } else {
            // A leaf's condition comes from the "value" object; a list node gets none here.
            JSONObject json = JsonUtil.getJSONObject(jsonObject, "value");
            setmCondition(new SearchCondition(json));
        }
    }

    /**
     * Children are built by this same constructor, so every node keeps level 0 and no parent.
     * getShowType then returns SEARCH_FILTER_ROOT for all of them.
     */
    public SearchFilter(JSONObject jsonObject) {

        setmType(JsonUtil.getString(jsonObject, "type"));
        setmName(JsonUtil.getString(jsonObject, "name"));

        if ("list".equals(getmType())) {
            JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "value");
            if (jsonArray != null) {
                mChildList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tempJson = JsonUtil.getJSONObject(jsonArray, i);
                    mChildList.add(new SearchFilter(tempJson));
                }
            }
        } else {
            JSONObject json = JsonUtil.getJSONObject(jsonObject, "value");
            setmCondition(new SearchCondition(json));
        }

    }



    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public List<SearchFilter> getmChildList() {
        return mChildList;
    }

    public void setmChildList(List<SearchFilter> mChildList) {
        this.mChildList = mChildList;
    }

    public SearchCondition getmCondition() {
        // Creates an empty condition on first access, so this getter never returns null, even for
        // list nodes.
        if(mCondition == null){
            mCondition = new SearchCondition();
        }
        return mCondition;
    }

    public void setmCondition(SearchCondition mCondition) {
        this.mCondition = mCondition;
    }


    public int getmLevel() {
        return mLevel;
    }

    public void setmLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    /**
     * 判断当前filter项是否还有子filter项
     * @return
     */
    public boolean hasChild(){
        // False for leaves, and also for list nodes whose "value" array was missing or empty.
        return ((getmChildList()!=null) && (!getmChildList().isEmpty()));
    }


    /**
     * 判断当前filter是否还有父filter
     */
    public boolean hasParent(){
        return (getmParentFilter() != null);
    }

    @Override
    public String toString() {
        return "SearchFilter{" +
                "mType='" + mType + '\'' +
                ", mName='" + mName + '\'' +
                ", mChildList=" + mChildList +
                ", mCondition=" + mCondition +
                ", mLevel=" + mLevel +
                ", hasChild=" + hasChild() +
                '}';
    }

    public SearchFilter getmParentFilter() {
        return mParentFilter;
    }

    public void setmParentFilter(SearchFilter mParentFilter) {
        this.mParentFilter = mParentFilter;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_FILTER.value();
    }

    @Override
    public int getShowType() {
        // Level 0 gives ROOT and level 1 gives MIDDLE. Deeper nodes are MIDDLE when they have
        // children and CHILD otherwise; for example, a level-2 leaf is CHILD.
        if(getmLevel() == LEVEL_ROOT){
            return DataViewFactory$DataItemShowType.SEARCH_FILTER_ROOT.value();
        } else if(getmLevel() == 1){
            return DataViewFactory$DataItemShowType.SEARCH_FILTER_MIDDLE.value();
        } else {
            if(hasChild()){
                return DataViewFactory$DataItemShowType.SEARCH_FILTER_MIDDLE.value();
            } else {
                return DataViewFactory$DataItemShowType.SEARCH_FILTER_CHILD.value();
            }

        }
    }

    /**
     * An overload, not an override of Object.equals(Object), so collections comparing filters
     * still use identity.
     */
    public boolean equals (SearchFilter filter) {
        if (filter != null && filter.getmCondition() != null && !filter.getmCondition().isEmpty()) {
            // The identity check runs only after the emptiness check, so a filter whose condition
            // is empty is not equal even to itself.
            if(filter == this) {
                return true;
            }
            // Compares seven condition fields: area main and sub, cuisine main and sub, min and
            // max price, and range. All other fields are ignored.
            if (getmCondition().getmAreaMain().equals(filter.getmCondition().getmAreaMain())
                    && getmCondition().getmAreaSub().equals(filter.getmCondition().getmAreaSub())
                    && getmCondition().getmCuisineMain().equals(filter.getmCondition().getmCuisineMain())
                    && getmCondition().getmCuisineSub().equals(filter.getmCondition().getmCuisineSub())
                    && getmCondition().getmMinPrice() == filter.getmCondition().getmMinPrice()
                    && getmCondition().getmRange() == filter.getmCondition().getmRange()
                    && getmCondition().getmMaxPrice() == filter.getmCondition().getmMaxPrice()) {
                return true;
            }

        }
        return false;
    }
}

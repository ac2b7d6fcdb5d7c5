/*
 * A row that can expand into child rows. TipsFactory turns its "expanditems" array into a list of
 * SearchTips, and "num" and "isexpand" set the result count and the initial expanded state.
 * getChildNum and getChild treat a missing list as empty.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchTipsExpandable extends SearchTips implements DataViewItem {
    protected int mResultNum;
    protected boolean mIsExpand = false;
    protected List<SearchTips> mChildList;

    public SearchTipsExpandable(JSONObject obj){
        super(obj);

        JSONArray array = JsonUtil.getJSONArray(obj, "expanditems");
        // Children are built only when the array exists; otherwise mChildList stays null, which
        // getChildNum reports as 0. The base constructor sets neither the highlight nor the tag
        // list, so both reach TipsFactory as null here.
        if(array != null) {
            mChildList = TipsFactory.createSearchTipsList(array,this.getmHighLight(),this.getmTagList());
        }
        this.setmResultNum(JsonUtil.getInt(obj,"num",0));
        mIsExpand = JsonUtil.getBoolean(obj,"isexpand",false);
    }

    public void setmChildList(List<SearchTips> mChildList) {
        this.mChildList = mChildList;
    }

    public List<SearchTips> getmChildList() {
        return mChildList;
    }

    public int getChildNum() {
        return mChildList != null ? mChildList.size() : 0;
    }

    /**
     * With a list, an index outside 0..size-1 throws from List.get; without a list, any index
     * returns null.
     */
    public SearchTips getChild(int i) {
        return mChildList != null ? mChildList.get(i) : null;
    }

    public int getmResultNum() {
        return mResultNum;
    }

    public void setmResultNum(int mResultNum) {
        this.mResultNum = mResultNum;
    }

    public boolean ismIsExpand() {
        return mIsExpand;
    }

    @Override
    public int getDataType() {
        return  DataViewFactory$DataItemDataType.SEARCH_TIPS_EXPANDABLE.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}

/*
 * A section header row built on SearchTipsExpandable that adds a right-hand button text and icon.
 * It redeclares the result count, expanded flag and child list, and overrides every accessor for
 * them, so callers see only this class's copies, which this constructor parses from "expanditems",
 * "num" and "isexpand" a second time. The data type is SEARCH_TIPS_SELECTION.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchTipsSection extends SearchTipsExpandable implements DataViewItem {
    protected int mResultNum;
    /**
     * This initializer runs after super(obj) returns and before the constructor body, so the flag
     * is false until "isexpand" is read below.
     */
    protected boolean mIsExpand = false;
    protected List<SearchTips> mChildList;
    protected String mRightButtonText;
    protected String mRightButtonIcon;

    public SearchTipsSection(JSONObject obj){
        super(obj);

        JSONArray array = JsonUtil.getJSONArray(obj, "expanditems");
        if(array != null) {
            mChildList = TipsFactory.createSearchTipsList(array,this.getmHighLight(),this.getmTagList());
        }
        // During super(obj), the parent's setmResultNum call already dispatches to this override
        // and writes this class's field; this call writes the same value again.
        this.setmResultNum(JsonUtil.getInt(obj,"num",0));
        mIsExpand = JsonUtil.getBoolean(obj,"isexpand",false);
        mRightButtonText = JsonUtil.getString(obj, "rightbuttontext");
        // The icon comes from "desc_iconurl", the key SearchTipsAction uses for its description
        // icon.
        mRightButtonIcon = JsonUtil.getString(obj,"desc_iconurl");
    }

    public String getmRightButtonText() {
        return mRightButtonText;
    }

    public void setmRightButtonText(String mRightButtonText) {
        this.mRightButtonText = mRightButtonText;
    }

    public String getmRightButtonIcon() {
        return mRightButtonIcon;
    }

    public void setmRightButtonIcon(String mRightButtonIcon) {
        this.mRightButtonIcon = mRightButtonIcon;
    }

    @Override
    public void setmChildList(List<SearchTips> mChildList) {
        this.mChildList = mChildList;
    }

    @Override
    public List<SearchTips> getmChildList() {
        return mChildList;
    }

    @Override
    public int getChildNum() {
        return mChildList != null ? mChildList.size() : 0;
    }

    @Override
    public SearchTips getChild(int i) {
        return mChildList != null ? mChildList.get(i) : null;
    }

    @Override
    public int getmResultNum() {
        return mResultNum;
    }

    @Override
    public void setmResultNum(int mResultNum) {
        this.mResultNum = mResultNum;
    }

    @Override
    public boolean ismIsExpand() {
        return mIsExpand;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SEARCH_TIPS_SELECTION.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}

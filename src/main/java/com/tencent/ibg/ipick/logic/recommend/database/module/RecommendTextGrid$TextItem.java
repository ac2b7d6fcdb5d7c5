/*
 * Represents one text entry in a text-grid module, built by RecommendTextGrid for each non-null
 * element of its "list" array. The constructor copies the picture URL, title and action strings.
 * With null JSON all three stay null. Unlike picture items, it gets no display settings from the
 * grid.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class RecommendTextGrid$TextItem implements DataViewItem {
    final RecommendTextGrid owner;
    private String mIconUrl;
    private String mTitle;
    private String mActionString;


    public RecommendTextGrid$TextItem(RecommendTextGrid recommendTextGrid , JSONObject buttonItemJson){
        this.owner = recommendTextGrid;
        if(buttonItemJson != null){
            // The "picurl" key is stored in mIconUrl; picture items use "iconurl" for their image
            // instead.
            setmIconUrl(JsonUtil.getString(buttonItemJson , "picurl"));
            setmTitle(JsonUtil.getString(buttonItemJson , "title"));
            setmActionString(JsonUtil.getString(buttonItemJson , "action"));
        }
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmActionString() {
        return mActionString;
    }

    public void setmActionString(String mActionString) {
        this.mActionString = mActionString;
    }

    @Override
    public int getDataType() {
        // This data type marks single text entries, distinct from the grid's own type.
        return DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_TEXT_ITEM.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}

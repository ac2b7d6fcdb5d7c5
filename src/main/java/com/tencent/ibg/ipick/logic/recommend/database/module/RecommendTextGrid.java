/*
 * Models a text-grid recommendation module. The constructor parses the optional "display" object
 * into a DisplayInfo holding the column count. It then builds a TextItem for each non-null element
 * of "list". A null input leaves both fields null.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendTextGrid extends RecommendBaseItem implements DataViewItem {
    private RecommendTextGrid$DisplayInfo mDisplayInfo;
    private List<RecommendTextGrid$TextItem> mTexteItemList;

    /**
     * The JSON is not passed to the base-class constructor here, so the module type is not parsed
     * through super(jsonObject).
     */
    public RecommendTextGrid(JSONObject jsonObject){
        if (jsonObject != null) {
            //parse display info
            JSONObject displayInfoJson = JsonUtil.getJSONObject(jsonObject, "display");
            if (displayInfoJson != null) {
                // The column setting stays on the grid; unlike the picture grid, it is not copied
                // into each item, so the view reads it from getmDisplayInfo.
                mDisplayInfo = new RecommendTextGrid$DisplayInfo(this, displayInfoJson);
            }

            //parse text item list
            JSONArray textItemJsonArray = JsonUtil.getJSONArray(jsonObject, "list");
            // A missing "list" leaves mTexteItemList null rather than empty.
            if (textItemJsonArray != null) {
                mTexteItemList = new ArrayList<RecommendTextGrid$TextItem>();
                for (int i = 0; i < textItemJsonArray.length(); i++) {
                    JSONObject textItemJson = JsonUtil.getJSONObject(textItemJsonArray, i);
                    // Elements for which JsonUtil returns null are skipped, so item positions may
                    // not match array indexes.
                    if (textItemJson != null) {
                        RecommendTextGrid$TextItem recommendTextGridTextItem = new RecommendTextGrid$TextItem(this, textItemJson);
                        mTexteItemList.add(recommendTextGridTextItem);
                    }
                }
            }
        }
    }

    public RecommendTextGrid$DisplayInfo getmDisplayInfo() {
        return mDisplayInfo;
    }

    public void setmDisplayInfo(RecommendTextGrid$DisplayInfo mDisplayInfo) {
        this.mDisplayInfo = mDisplayInfo;
    }

    public List<RecommendTextGrid$TextItem> getmTexteItemList() {
        return mTexteItemList;
    }

    public void setmTexteItemList(List<RecommendTextGrid$TextItem> mTexteItemList) {
        this.mTexteItemList = mTexteItemList;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_TEXT_GRID.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}

/*
 * Models a picture-grid recommendation module. The constructor first parses the optional "display"
 * object into a DisplayInfo, then builds a PictureItem for each non-null element of "list". It
 * hands that same DisplayInfo instance to every item, so the parse order matters. Both fields can
 * be null when their JSON keys are missing or the input itself is null.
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

public class RecommendPictureGrid extends RecommendBaseItem implements DataViewItem {
    private RecommendPictureGrid$DisplayInfo mDisplayInfo;
    private List<RecommendPictureGrid$PictureItem> mPictureItemList;

    /**
     * The base class is not given the JSON here, so the module type is not parsed through
     * super(jsonObject) in this constructor.
     */
    public RecommendPictureGrid(JSONObject jsonObject){
        if (jsonObject == null) {
            // A null input leaves mDisplayInfo and mPictureItemList both null.
            return;
        }
        //Display info
        JSONObject displayInfoJson = JsonUtil.getJSONObject(jsonObject, "display");
        // Display info must be parsed before the item loop, because each item is given this
        // reference.
        if(displayInfoJson != null){
            mDisplayInfo = new RecommendPictureGrid$DisplayInfo(this, displayInfoJson);
        }

        //Picture Item List
        JSONArray pictureItemListJsonArray = JsonUtil.getJSONArray(jsonObject, "list");
        if(pictureItemListJsonArray != null){
            mPictureItemList = new ArrayList<RecommendPictureGrid$PictureItem>();
            for(int i = 0; i < pictureItemListJsonArray.length(); ++i){
                JSONObject pictureItemJsonObject = JsonUtil.getJSONObject(pictureItemListJsonArray , i);
                // Elements for which JsonUtil returns null are skipped, so the list can be shorter
                // than the JSON array; for example, 3 entries with one null give 2 items.
                if(pictureItemJsonObject != null){
                    RecommendPictureGrid$PictureItem pictureItemData = new RecommendPictureGrid$PictureItem(this , pictureItemJsonObject);
                    // All items share one DisplayInfo object, so changing its ratio through any
                    // item changes it for the whole grid.
                    pictureItemData.setmDisplayInfo(mDisplayInfo);
                    mPictureItemList.add(pictureItemData);
                }
            }
        }
    }

    public RecommendPictureGrid$DisplayInfo getmDisplayInfo() {
        return mDisplayInfo;
    }

    public void setmDisplayInfo(RecommendPictureGrid$DisplayInfo mDisplayInfo) {
        this.mDisplayInfo = mDisplayInfo;
    }

    public List<RecommendPictureGrid$PictureItem> getmPictureItemList() {
        return mPictureItemList;
    }

    public void setmPictureItemList(List<RecommendPictureGrid$PictureItem> mPictureItemList) {
        this.mPictureItemList = mPictureItemList;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_PICTURE_GRID.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}

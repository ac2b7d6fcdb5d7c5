/*
 * Represents one picture tile inside a picture-grid module, parsed from an element of the grid's
 * "list" array. The constructor reads the image URL, title and action strings. The shared display
 * settings are not read here: RecommendPictureGrid attaches them with setmDisplayInfo right after
 * building each item.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class RecommendPictureGrid$PictureItem implements DataViewItem {
    final RecommendPictureGrid owner;

    private String mPicUrl;
    private String mTitle;
    private String mActionString;
    /**
     * Set only after construction; stays null if the grid had no "display" object.
     */
    private RecommendPictureGrid$DisplayInfo mDisplayInfo;

    /**
     * There is no null check here; RecommendPictureGrid only calls this with non-null objects.
     */
    public RecommendPictureGrid$PictureItem(RecommendPictureGrid owner , JSONObject jsonObject){
        this.owner = owner;

        // The image URL comes from the "iconurl" key, unlike text items, which read "picurl".
        setmPicUrl(JsonUtil.getString(jsonObject,"iconurl"));
        setmTitle(JsonUtil.getString(jsonObject, "title"));
        setmActionString(JsonUtil.getString(jsonObject, "action"));
    }

    public String getmPicUrl() {
        return mPicUrl;
    }

    public void setmPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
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

    public RecommendPictureGrid$DisplayInfo getmDisplayInfo() {
        return mDisplayInfo;
    }

    public void setmDisplayInfo(RecommendPictureGrid$DisplayInfo mDisplayInfo) {
        this.mDisplayInfo = mDisplayInfo;
    }

    @Override
    public int getDataType() {
        // Picture items report their own data type, separate from the grid's, so the view layer
        // can lay them out individually.
        return DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_PICTURE_ITEM.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}

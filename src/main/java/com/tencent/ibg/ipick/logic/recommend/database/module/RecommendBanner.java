/*
 * Holds a homepage banner parsed from JSON: the "action" string and a DisplayInfo built from the
 * "display" object, which carries the picture, ratio, icon, title and description. As a
 * DataViewItem it reports the banner data type and the default show type.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class RecommendBanner extends RecommendBaseItem implements DataViewItem
{
    /**
     * Inner class, so each instance belongs to a banner; its constructor copies the keys picture,
     * ratio, icon, title and desc, with icon stored as mIconUrl.
     */
    public class DisplayInfo
    {

        private String mPicture;
        private double mRatio;
        private String mIconUrl;
        private String mTitle;
        private String mDesc;

        public DisplayInfo(JSONObject jsonObject)
        {
            setmPicture(JsonUtil.getString(jsonObject, "picture"));
            setmRatio(JsonUtil.getDouble(jsonObject, "ratio"));
            setmIconUrl(JsonUtil.getString(jsonObject, "icon"));
            setmTitle(JsonUtil.getString(jsonObject, "title"));
            setmDesc(JsonUtil.getString(jsonObject, "desc"));
        }

        public String getmPicture()
        {
            return mPicture;
        }

        public void setmPicture(String mPicture)
        {
            this.mPicture = mPicture;
        }

        public double getmRatio()
        {
            return mRatio;
        }

        public void setmRatio(double mRatio)
        {
            this.mRatio = mRatio;
        }

        public String getmIconUrl()
        {
            return mIconUrl;
        }

        public void setmIconUrl(String mIconUrl)
        {
            this.mIconUrl = mIconUrl;
        }

        public String getmTitle()
        {
            return mTitle;
        }

        public void setmTitle(String mTitle)
        {
            this.mTitle = mTitle;
        }

        public String getmDesc()
        {
            return mDesc;
        }

        public void setmDesc(String mDesc)
        {
            this.mDesc = mDesc;
        }
    }

    /**
     * Set by the constructor in every case.
     */
    private DisplayInfo mDisplayInfo;
    private String mAction;

    public DisplayInfo getmDisplayInfo()
    {
        return mDisplayInfo;
    }

    public void setmDisplayInfo(DisplayInfo mDisplayInfo)
    {
        this.mDisplayInfo = mDisplayInfo;
    }

    public String getmAction()
    {
        return mAction;
    }

    public void setmAction(String mAction)
    {
        this.mAction = mAction;
    }

    /**
     * Does not use the JSON constructor of RecommendBaseItem, so mType is not set from "type". A
     * DisplayInfo is created even when "display" is missing, from whatever JsonUtil returns for
     * that key.
     */
    public RecommendBanner(JSONObject jsonObject)
    {
        setmAction(JsonUtil.getString(jsonObject, "action"));
        setmDisplayInfo(new DisplayInfo(JsonUtil.getJSONObject(jsonObject,"display")));
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.HOME_MAINPAGE_BANNER.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}

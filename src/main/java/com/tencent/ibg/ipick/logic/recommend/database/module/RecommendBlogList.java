/*
 * Holds a homepage blog list module parsed from JSON. A DisplayInfo with ratio and dot setting
 * comes from "display". The "list" array gives RecommendBlogItem objects, each carrying picture,
 * icon, nick, title, location, distance, location icon and action strings. Parsing tolerates
 * missing input: a null object leaves fields at their defaults, and entries that yield no object
 * are skipped. As a DataViewItem it reports the blog list data type and the default show type.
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

public class RecommendBlogList extends RecommendBaseItem implements DataViewItem
{
    /**
     * Null when the constructor gets a null object.
     */
    private DisplayInfo mDisplayInfo;
    /**
     * Null, not empty, when "list" is missing or has no entries; callers must check before
     * iterating.
     */
    private List<RecommendBlogItem> mRecommendBlogItemList;

    /**
     * Does not call the JSON constructor of RecommendBaseItem, so mType is not set here.
     */
    public RecommendBlogList(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            // A DisplayInfo is always created here; when it receives null it keeps ratio 0.0 and
            // show dots 0.
            setmDisplayInfo(new DisplayInfo(JsonUtil.getJSONObject(jsonObject, "display")));
            JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "list");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                mRecommendBlogItemList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // Entries for which JsonUtil yields no object are skipped, so the list may be
                    // shorter than the array.
                    JSONObject blogItem = JsonUtil.getJSONObject(jsonArray, i);
                    if (blogItem != null)
                    {
                        RecommendBlogItem recommendBlogItem = new RecommendBlogItem(blogItem);
                        mRecommendBlogItemList.add(recommendBlogItem);
                    }
                }
            }
        }
    }

    @Override
    public int getDataType()
    {
        return DataViewFactory$DataItemDataType.HOME_MAINPAGE_BLOGLIST.value();
    }

    @Override
    public int getShowType()
    {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public DisplayInfo getmDisplayInfo()
    {
        return mDisplayInfo;
    }

    public void setmDisplayInfo(DisplayInfo mDisplayInfo)
    {
        this.mDisplayInfo = mDisplayInfo;
    }

    public List<RecommendBlogItem> getmRecommendBlogItemList()
    {
        return mRecommendBlogItemList;
    }

    public void setmRecommendBlogItemList(List<RecommendBlogItem> mRecommendBlogItemList)
    {
        this.mRecommendBlogItemList = mRecommendBlogItemList;
    }

    /**
     * Inner class holding display settings; a null input keeps mRatio at 0.0 and mShowDots at 0.
     */
    public class DisplayInfo
    {
        private double mRatio;
        private int mShowDots;

        public DisplayInfo(JSONObject jsonObject)
        {
            if (jsonObject != null)
            {
                // Both values come from the same "display" object; the ratio is read as a double
                // and the dot setting as an int.
                setmRatio(JsonUtil.getDouble(jsonObject, "ratio"));
                setmShowDots(JsonUtil.getInt(jsonObject, "show_dots"));
            }
        }

        public int getmShowDots()
        {
            return mShowDots;
        }

        public void setmShowDots(int mShowDots)
        {
            this.mShowDots = mShowDots;
        }

        public double getmRatio()
        {
            return mRatio;
        }

        public void setmRatio(double mRatio)
        {
            this.mRatio = mRatio;
        }
    }

    /**
     * Inner class for one blog entry; every field is a string copied from the key of matching
     * name, except mIconLocation, which is read from "icon_location". A null input leaves every
     * field null.
     */
    public class RecommendBlogItem
    {
        private String mPicture;
        private String mIcon;
        private String mNick;
        private String mTitle;
        private String mLocation;
        /**
         * Kept as the string received, not converted to a number.
         */
        private String mDistance;
        private String mIconLocation;
        private String mAction;

        public RecommendBlogItem(JSONObject jsonObject)
        {
            if (jsonObject != null)
            {
                setmPicture(JsonUtil.getString(jsonObject, "picture"));
                setmIcon(JsonUtil.getString(jsonObject, "icon"));
                setmNick(JsonUtil.getString(jsonObject, "nick"));
                setmTitle(JsonUtil.getString(jsonObject, "title"));
                setmLocation(JsonUtil.getString(jsonObject, "location"));
                setmDistance(JsonUtil.getString(jsonObject, "distance"));
                setmIconLocation(JsonUtil.getString(jsonObject, "icon_location"));
                setmAction(JsonUtil.getString(jsonObject, "action"));
            }
        }

        public String getmPicture()
        {
            return mPicture;
        }

        public void setmPicture(String mPicture)
        {
            this.mPicture = mPicture;
        }

        public String getmIcon()
        {
            return mIcon;
        }

        public void setmIcon(String mIcon)
        {
            this.mIcon = mIcon;
        }

        public String getmNick()
        {
            return mNick;
        }

        public void setmNick(String mNick)
        {
            this.mNick = mNick;
        }

        public String getmTitle()
        {
            return mTitle;
        }

        public void setmTitle(String mTitle)
        {
            this.mTitle = mTitle;
        }

        public String getmLocation()
        {
            return mLocation;
        }

        public void setmLocation(String mLocation)
        {
            this.mLocation = mLocation;
        }

        public String getmDistance()
        {
            return mDistance;
        }

        public void setmDistance(String mDistance)
        {
            this.mDistance = mDistance;
        }

        public String getmIconLocation()
        {
            return mIconLocation;
        }

        public void setmIconLocation(String mIconLocation)
        {
            this.mIconLocation = mIconLocation;
        }

        public String getmAction()
        {
            return mAction;
        }

        public void setmAction(String mAction)
        {
            this.mAction = mAction;
        }
    }
}

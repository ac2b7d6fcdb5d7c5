/*
 * Holds a homepage button grid module parsed from JSON. It takes the "type" string through the
 * base class, a column count from "display" and a list of SearchRecommend entries from the "list"
 * array. As a DataViewItem it reports the button grid data type and the default show type.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.search.module.SearchRecommend;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字段格式定义:json
 * {"display":
 * {"column":3},
 * "list":[ ... ]}
 */

public class RecommendButtonGrid extends RecommendBaseItem implements DataViewItem
{
    public class DisplayInfo
    {
        private int mColumn;

        public DisplayInfo(JSONObject jsonObjectDisPlay)
        {
            // Passes 3 as the third argument to getInt, the same column count shown in the format
            // comment above the class.
            setmColumn(JsonUtil.getInt(jsonObjectDisPlay, "column", 3));
        }

        public int getmColumn()
        {
            return mColumn;
        }

        public void setmColumn(int mColumn)
        {
            this.mColumn = mColumn;
        }
    }

    /**
     * Null when the JSON has no "display" object, since the constructor creates it only then.
     */
    public DisplayInfo mDisplayInfo;
    /**
     * Created whenever "list" is present, even if empty, so an empty array gives an empty list
     * while a missing key leaves it null.
     */
    private List<SearchRecommend> mSearchRecommendList;

    public DisplayInfo getmDisplayInfo()
    {
        return mDisplayInfo;
    }

    public void setmDisplayInfo(DisplayInfo mDisplayInfo)
    {
        this.mDisplayInfo = mDisplayInfo;
    }

    public RecommendButtonGrid(JSONObject jsonObjectField)
    {
        // Unlike NewFriendItemData, RecommendBanner and RecommendBlogList, this class fills mType
        // from the "type" key through the base constructor.
        super(jsonObjectField);
        JSONObject diplayJsonObject = JsonUtil.getJSONObject(jsonObjectField, "display");

        if (diplayJsonObject != null)
        {
            setmDisplayInfo(new DisplayInfo(diplayJsonObject));
        }
        JSONArray jsonArray = JsonUtil.getJSONArray(jsonObjectField,"list");
        if(jsonArray != null)
        {
            mSearchRecommendList = new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++)
            {
                try
                {
                    // An entry that is not a JSON object throws here; the error is printed and the
                    // loop moves on, so for example [obj, 5, obj] yields two entries.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SearchRecommend searchRecommend = new SearchRecommend(jsonObject);
                    mSearchRecommendList.add(searchRecommend);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<SearchRecommend> getmSearchRecommendList()
    {
        return mSearchRecommendList;
    }

    public void setmSearchRecommendList(List<SearchRecommend> mSearchRecommendList)
    {
        this.mSearchRecommendList = mSearchRecommendList;
    }

    @Override
    public int getDataType()
    {
        return DataViewFactory$DataItemDataType.HOME_MAINPAGE_BUTTON_GRID.value();
    }

    @Override
    public int getShowType()
    {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}

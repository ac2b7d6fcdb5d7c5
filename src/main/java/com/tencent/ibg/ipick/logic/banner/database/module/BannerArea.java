/*
 * Holds a banner area parsed from a JSON object. The ORM persists its id, ratio and the raw
 * banner-list JSON, while the parsed Banner objects are kept only in memory. The JSON constructor
 * fills both forms. A row loaded from the database has only the JSON string, which getmBannerList
 * parses on its first call and then caches. The DataViewItem methods mark the item as the
 * banner-area data type with the default show type, keyed by its id.
 */
package com.tencent.ibg.ipick.logic.banner.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.banner.database.daomanager.impl.BannerAreaDaoManagerImpl;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerArea extends BaseAppModule implements DataViewItem{

    /**
     * Also returned by modulePK, so it is the key that identifies this area inside module lists.
     */
    @DatabaseField(columnName = "id")
    protected String mId;

    @DatabaseField(columnName = "ratio")
    protected double mRatio;

    /**
     * Raw JSON text of the banner list exactly as received. After a database load, getmBannerList
     * rebuilds the Banner objects from this text.
     */
    @DatabaseField(columnName = "list")
    protected String mBannerJsonArray;


    // 非 Database属性
    protected List<Banner> mBannerList;

    public BannerArea() {

    }

    @Override
    public Class<?> daoManagerClass() {
        return BannerAreaDaoManagerImpl.class;
    }

    /**
     * A missing ratio becomes 0.0. Each element of "list" becomes one Banner, in array order.
     */
    public BannerArea(JSONObject bannerObject) {
        setmId(JsonUtil.getString(bannerObject, "id"));
        setmRatio(JsonUtil.getDouble(bannerObject, "ratio", 0.0));
        JSONArray bannersArray = JsonUtil.getJSONArray(bannerObject, "list");
        // When "list" is absent, both the JSON string and the parsed list stay null, so
        // getBannerNum reports 0.
        if (bannersArray != null) {
            mBannerJsonArray = bannersArray.toString();
            mBannerList = new ArrayList<Banner>();
            for (int i = 0; i < bannersArray.length(); i++) {
                JSONObject objSub = JsonUtil.getJSONObject(bannersArray, i);
                Banner banner = new Banner(objSub);
                mBannerList.add(banner);
            }
        }
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public double getmRatio() {
        return mRatio;
    }

    public void setmRatio(double mRatio) {
        this.mRatio = mRatio;
    }

    /**
     * Builds the list from the stored JSON on the first call and returns that same cached list
     * afterwards. setmBannerList replaces the cache without touching mBannerJsonArray.
     */
    public List<Banner> getmBannerList() {
        if (mBannerList == null) {
            JSONArray array = JsonUtil.parseArray(mBannerJsonArray);
            mBannerList = new ArrayList<Banner>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject objSub = JsonUtil.getJSONObject(array, i);
                Banner banner = new Banner(objSub);
                mBannerList.add(banner);
            }

        }
        return mBannerList;
    }

    public void setmBannerList(List<Banner> mBannerList) {
        this.mBannerList = mBannerList;
    }

    /**
     * Counts only the parsed list. An object loaded from the database reports 0 until
     * getmBannerList has been called, even if its stored JSON holds banners.
     */
    public int getBannerNum() {
        return mBannerList != null ? mBannerList.size() : 0;
    }

    // --------------------DataViewItem 方法重写-----------------//
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.BANNER_AREA.value();
    }


    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    @Override
    public String modulePK() {
        return getmId();
    }
}

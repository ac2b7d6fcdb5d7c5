/*
 * Models one menu entry on the user detail page, built from a JSON object with a type, a count and
 * a param object, and reports itself to the data view as a user-detail menu item. The type string
 * is mapped to a MenuType, and that enum's ordinal picks the display name from namelist, so
 * namelist must keep the same order and length as MenuType. The param object is kept as a JSON
 * string, and each counter getter parses it again, returning 0 when the string is null or cannot
 * be parsed.
 */
package com.tencent.ibg.ipick.logic.user.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户详情页的菜单
 * */

public class UserMenuItem implements DataViewItem {
    //菜单名称的字符串资源，按MenuType的顺序排列
    int namelist[]={
            2131100351
            ,2131100376
            ,2131100379
            ,2131100363
            ,2131100374
            ,2131100358
            ,2131100381
            ,2131100364
            ,2131099852
    };
    /**
     * Raw type string as received; it differs from mType.name() when an unrecognised type was
     * mapped to score.
     */
    private  String mTypeName;//menu的类型
    private  MenuType mType;
    private  int mSum;//个数
    private  String mParam;//参数值

    public UserMenuItem(JSONObject jInfo) {
        mTypeName = JsonUtil.getString(jInfo, "type");
        // An unknown or missing type becomes MenuType.score, so mType is not null after
        // construction.
        mType = MenuType.toType(mTypeName);

        mSum = JsonUtil.getInt(jInfo, "sum");
        // Stores the nested param object serialised back to a string; the getters below parse it
        // again on every call instead of caching a JSONObject.
        mParam = JsonUtil.getJSONObject(jInfo, "param").toString();
    }

    public String getResourceName() {
        // Looks up the label by enum position, e.g. MenuType.review has ordinal 2 and resolves the
        // third entry of namelist; a MenuType added without a matching namelist entry would put
        // this index out of range.
        return LocaleUtils.getString(namelist[mType.ordinal()]);
    }

    public String getmTypeName() {
        return mTypeName;
    }

    public void setmTypeName(String mTypeName) {
        this.mTypeName = mTypeName;
    }

    public MenuType getmType() {
        return mType;
    }

    public void setmType(MenuType mType) {
        this.mType = mType;
    }

    public int getmSum() {
        return mSum;
    }

    public void setmSum(int mSum) {
        this.mSum = mSum;
    }

    public String getmParam() {
        return mParam;
    }

    public void setmParam(String mParam) {
        this.mParam = mParam;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.USER_DETAIL_MENU_ITEM.value();
    }
    @Override
    public int getShowType(){
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }


    /*******************************************************************************
     * param里面包含收藏餐厅和收藏博客数
     */

    /** 我收藏的餐厅数 */
    public int getRestaurantBookmarkNum() {
        // Starts at 0, so a null param or a JSONException both yield 0.
        int result = 0;
        if (mParam != null) {
            try {
                JSONObject jobj = new JSONObject(mParam);
                result = JsonUtil.getInt(jobj, "restaurantfavnum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** 我收藏的博客数 */
    public int getReviewBookmarkNum() {
        int result = 0;
        if (mParam != null) {
            try {
                JSONObject jobj = new JSONObject(mParam);
                // Same pattern as getRestaurantBookmarkNum, reading the reviewfavnum key instead.
                result = JsonUtil.getInt(jobj, "reviewfavnum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** 我发起的约会数 */
    public int getPartyCreateNum() {
        int result = 0;
        if (mParam != null) {
            try {
                JSONObject jobj = new JSONObject(mParam);
                result = JsonUtil.getInt(jobj, "partycreatenum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** 我响应的约会数 */
    public int getPartyReplyNum() {
        int result = 0;
        if (mParam != null) {
            try {
                JSONObject jobj = new JSONObject(mParam);
                result = JsonUtil.getInt(jobj, "partyreplynum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the action object nested in param as a JSON string, or null if param is null or
     * cannot be parsed.
     */
    public String getAction() {
        String towerid=null;
        if (mParam != null) {
            try {
                JSONObject jobj = new JSONObject(mParam);
                towerid = JsonUtil.getJSONObject(jobj,"action").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return towerid;
    }

    public enum MenuType {
        checkin,
        photo,
        review,
        favorite,
        party,
        coupon,
        score,
        follow,
        feeds;

        //无法识别的类型按score处理
        public static MenuType toType(String s){
            // Enum.valueOf throws IllegalArgumentException for an unmatched name and
            // NullPointerException for null; both are swallowed, so a wrong-case "Checkin" or a
            // null type both yield score.
            MenuType result=score;
            try{
               result = valueOf(s);
            }catch (Exception e){

            }
            return result;
        }
    }
}

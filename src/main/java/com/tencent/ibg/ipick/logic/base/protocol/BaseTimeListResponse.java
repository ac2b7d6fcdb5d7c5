/*
 * Parses a time-based list reply. It stores flag, topmore, bottommore and totalnum, then hands the
 * "list" array to the subclass's parseJsonArray. Unlike the paged response, whether more items
 * exist above or below is taken directly from the reply rather than computed.
 */
package com.tencent.ibg.ipick.logic.base.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseTimeListResponse extends BaseAppResponse {
    private static final String TAG = "BaseTimeListResponse";
    protected int mFlag;
    protected boolean mTopMore;
    protected boolean mBottomMore;
    protected int mTotalnum;
    protected JSONArray mJsonArray;

    /**
     * 分析json对象
     * @param json json对象
     */
    @Override
    protected void parseJsonData(final JSONObject json) {
        // These reads pass no default value, unlike the paged response's explicit 0 defaults, so
        // absent fields take whatever JsonUtil returns for them.
        setmFlag(JsonUtil.getInt(json, "flag"));
        setmTopMore(JsonUtil.getBoolean2(json, "topmore"));
        setmBottomMore(JsonUtil.getBoolean2(json, "bottommore"));
        setmTotalnum(JsonUtil.getInt(json, "totalnum"));
        mJsonArray = JsonUtil.getJSONArray(json, "list");
        // A missing list skips parseJsonArray, but the flags and total set above are kept.
        if (mJsonArray == null) {
            Logger.log(TAG, "empty data list");
            return;
        }
        parseJsonArray(mJsonArray);
    }

    /**
     * 封装json array
     * @param jsonarr json数组
     */
    protected abstract void parseJsonArray(final JSONArray jsonarr);

    public int getmFlag() {
        return mFlag;
    }

    public void setmFlag(final int flag) {
        this.mFlag = flag;
    }

    public boolean ismTopMore() {
        return mTopMore;
    }

    public void setmTopMore(boolean topmore) {
        this.mTopMore = topmore;
    }

    public boolean ismBottomMore() {
        return mBottomMore;
    }

    public void setmBottomMore(boolean bottommore) {
        this.mBottomMore = bottommore;
    }

    public int getmTotalnum() {
        return mTotalnum;
    }

    public void setmTotalnum(final int totalnum) {
        this.mTotalnum = totalnum;
    }

}

/*
 * Parses a paged list reply. parseJsonData reads page, pagesize, resultnum, totalpage and
 * totalnum, each defaulting to 0 when absent, then hands the "list" array to the subclass's
 * parseJsonArray. ismBottomMore compares the parsed page with totalpage to tell whether more pages
 * follow.
 */
package com.tencent.ibg.ipick.logic.base.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 带分页列表信息的Response
 */
public abstract class BasePageListResponse extends BaseAppResponse {
    private static final String TAG = "BasePageListResponse";
    protected int mTotalNum; // 总条数
    protected int mPageIndex; // 当前页数
    protected int mPageSize; // 每页大小
    protected int mTotalPage; // 总页数
    protected int mResultNum; // 本次查询结果数
    /**
     * Raw "list" array kept after parsing; it is null when the reply had no list.
     */
    protected JSONArray mJsonArray;

    /**
     * 分析json对象
     *
     * @param json json对象
     */
    @Override
    protected void parseJsonData(final JSONObject json) {
        setmPageIndex(JsonUtil.getInt(json, "page", 0));
        setmPageSize(JsonUtil.getInt(json, "pagesize", 0));
        setmResultNum(JsonUtil.getInt(json, "resultnum", 0));
        setmTotalPage(JsonUtil.getInt(json, "totalpage", 0));
        setmTotalNum(JsonUtil.getInt(json, "totalnum", 0));
        mJsonArray = JsonUtil.getJSONArray(json, "list");
        // With no list the subclass parser is skipped, so parseJsonArray only ever receives a
        // non-null array. The counts above are still set.
        if (mJsonArray == null) {
            Logger.log(TAG, "empty data list");
            return;
        }
        parseJsonArray(mJsonArray);
    }

    /**
     * 封装json array
     *
     * @param jsonarr json数组
     */
    protected abstract void parseJsonArray(final JSONArray jsonarr);

    public int getmTotalNum() {
        return mTotalNum;
    }

    public void setmTotalNum(int mmtotalnum) {
        this.mTotalNum = mmtotalnum;
    }

    /**
     * 获取当前页数
     * 
     * @return 当前页数
     */
    public int getmPageIndex() {
        return mPageIndex;
    }

    public void setmPageIndex(final int pageindex) {
        this.mPageIndex = pageindex;
    }

    /**
     * 获取当前页size
     * 
     * @return 每页条数
     */
    public int getmPageSize() {
        return mPageSize;
    }

    public void setmPageSize(final int pagesize) {
        this.mPageSize = pagesize;
    }

    public int getmTotalPage() {
        return mTotalPage;
    }

    public void setmTotalPage(final int totalpage) {
        this.mTotalPage = totalpage;
    }

    public int getmResultNum() {
        return mResultNum;
    }

    public void setmResultNum(final int resultnum) {
        this.mResultNum = resultnum;
    }

    public boolean ismBottomMore() {
        // For example, page 2 with totalpage 5 gives true, and page 5 of 5 gives false. A reply
        // missing both fields leaves 0 < 0, so the result is false.
        return getmPageIndex() < getmTotalPage();
    }

}

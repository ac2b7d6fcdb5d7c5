/*
 * Describes one blog list filter read from JSON: a list id, a display name, a language key, an
 * icon URL and an integer array taken from blog_list. It implements Serializable instead of
 * extending BaseAppModule, so it has no columns or primary key. The fixed serialVersionUID pins
 * the serialized class version.
 */
package com.tencent.ibg.ipick.logic.blog.database.module;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogFilter implements Serializable {


    private static final long serialVersionUID = 5677607987688832214L;
    private String mListId;
    private String mName;
    private String mLangKey;
    private String mIconUrl;
    /**
     * Stays null, not a zero-length array, when blog_list is missing or empty.
     */
    private int[] mBlogList;


    public BlogFilter(JSONObject json) {
        setmListId(JsonUtil.getString(json, "listid"));
        setmName(JsonUtil.getString(json, "name"));
        setmLangKey(JsonUtil.getString(json, "langkey"));
        setmIconUrl(JsonUtil.getString(json, "iconurl"));

        JSONArray jsonArray = JsonUtil.getJSONArray(json, "blog_list");
        // The array is sized from the JSON array, e.g. [3, 7] gives {3, 7}; each element is read
        // through JsonUtil.getInt.
        if (jsonArray != null && jsonArray.length() > 0) {
            mBlogList = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                mBlogList[i] = JsonUtil.getInt(jsonArray, i);
            }
            setmBlogList(mBlogList);
        }

    }

    public String getmListId() {
        return mListId;
    }

    public void setmListId(String mListId) {
        this.mListId = mListId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmLangKey() {
        return mLangKey;
    }

    public void setmLangKey(String mLangKey) {
        this.mLangKey = mLangKey;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public int[] getmBlogList() {
        return mBlogList;
    }

    public void setmBlogList(int[] mBlogList) {
        this.mBlogList = mBlogList;
    }

    /**
     * Arrays.toString prints a null mBlogList as the word null, so a filter with no entries still
     * yields a string.
     */
    @Override
    public String toString() {
        return "BlogFilter{" +
                "mListId='" + mListId + '\'' +
                ", mName='" + mName + '\'' +
                ", mLangKey='" + mLangKey + '\'' +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mBlogList=" + Arrays.toString(mBlogList) +
                '}';
    }
}

/*
 * Holds one message entry of a message-list module, filled in once by its constructor from a JSON
 * object. RecommendMsgList creates one per element of its "list" array and passes itself as owner.
 * The getters only return what was parsed.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendMsgList$RecommendMessage {

    /**
     * Back-reference to the list that created this message; it is stored here and not read in this
     * class.
     */
    final RecommendMsgList owner;

    //消息icon
    protected String mIconUrl;

    //消息title
    protected String mTitle;

    //消息description
    protected String mDesc;

    //消息timestamp
    protected long mTimeStamp;

    //消息name
    protected String mName;

    //消息pictures
    protected List<String> mPicUrls;


    /**
     * Each string field is whatever JsonUtil.getString returns for its key; timestamp falls back
     * to 0 when absent.
     */
    public RecommendMsgList$RecommendMessage(RecommendMsgList owner, JSONObject jsonObject) {
        this.owner = owner;

        //parse icon
        mIconUrl = JsonUtil.getString(jsonObject, "icon");

        //parse title
        mTitle = JsonUtil.getString(jsonObject, "title");

        //parse descption
        mDesc = JsonUtil.getString(jsonObject, "desc");

        //parse timestamp
        mTimeStamp = JsonUtil.getLong(jsonObject, "timestamp", 0);

        //parse name
        mName = JsonUtil.getString(jsonObject, "name");

        //parse picurls
        JSONArray jsonArrayPicUrls = JsonUtil.getJSONArray(jsonObject, "picurls");
        // Without a "picurls" array mPicUrls stays null rather than becoming an empty list, so
        // callers of getmPicUrls must check for null.
        if (jsonArrayPicUrls != null) {
            mPicUrls = new ArrayList<String>();
            for (int i=0; i<jsonArrayPicUrls.length(); i++) {
                String picUrl = JsonUtil.getString(jsonArrayPicUrls, i);
                mPicUrls.add(picUrl);
            }
        }
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmDesc() {
        return mDesc;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public List<String> getmPicUrls() {
        return mPicUrls;
    }

    public String getmName() {
        return mName;
    }
}

/*
 * Parses a message list reply into top-level counters, paging flags and two lists of message
 * summaries. parseJsonData logs the body and returns early on a null or empty object. Otherwise it
 * sets flag, topmore and bottommore, total, new, unread and per-kind counts and the last-modify
 * time, and only then reads the list array. Each entry's itemtype picks which list its msgsummary
 * object goes into, and the getters return those same list objects.
 */
package com.tencent.ibg.ipick.logic.message.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListResponse extends BaseAppResponse {
    private static final String TAG = "MessageListResponse";

    protected int mFlag;

    /**
     * Boxed Booleans stay null when parseJsonData returns early, so callers that unbox them must
     * check for null first.
     */
    protected Boolean mTopMore;
    protected Boolean mBottomMore;

    protected int mTotalNum; // 消息总数
    protected int mNewMessageCount; // 新消息数
    protected long mLastModifyTimetamp;

    protected int mSystemMessageNum; // 系统消息数
    protected int mUserMessageNum; // 用户消息数
    protected int mUnreadMsgNum; // 未读消息数

    /**
     * Created with the object and only ever appended to, so a second parseJsonData call on the
     * same instance adds to what the first call put in; an empty reply leaves them empty, not
     * null.
     */
    protected List<SystemMessageSummary> mSystemMessageSummaryList = new ArrayList<SystemMessageSummary>();
    protected List<UserMessageSummary> mFeedsMessageList = new ArrayList<UserMessageSummary>();


    @Override
    protected void parseJsonData(JSONObject root) {
        Logger.d(TAG, "json = " + root);

        // An empty body leaves every int and the long at 0 and both lists empty.
        if (root == null || root.length() <= 0) {   // 若body体为空则不处理
            return;
        }

        setmFlag(JsonUtil.getInt(root, "flag"));
        setmTopMore(JsonUtil.getBoolean2(root, "topmore"));
        setmBottomMore(JsonUtil.getBoolean2(root, "bottommore"));

        setmTotalNum(JsonUtil.getInt(root, "totalnum"));
        setmNewMessageCount(JsonUtil.getInt(root, "new_msg_count"));
        setmLastModifyTimetamp(JsonUtil.getLong(root, "last_modify_ts"));

        setmUserMessageNum(JsonUtil.getInt(root, "user_msg_num"));
        setmSystemMessageNum(JsonUtil.getInt(root, "system_msg_num"));
        setmUnreadMsgNum(JsonUtil.getInt(root, "unread_msg_num"));

        // The counters above are already set even when this array is missing or empty, so totals
        // can be non-zero while both lists stay empty.
        JSONArray messageEntityArray = JsonUtil.getJSONArray(root, "list");

        if (messageEntityArray == null || messageEntityArray.length() <= 0) {
            return;
        }
        // Example: entries with itemtype systemmsg, feedsmsg, systemmsg give two system summaries
        // and one feeds summary, each list kept in array order; any other itemtype value is
        // skipped without error.
        for (int i = 0; i < messageEntityArray.length(); i++) {
            JSONObject messageJSONObject = JsonUtil.getJSONObject(messageEntityArray, i);

            String itemType = JsonUtil.getString(messageJSONObject, "itemtype");
            // The msgsummary object is handed to the summary constructor as read, with no null
            // check in this method.
            JSONObject summaryJSONObject = JsonUtil.getJSONObject(messageJSONObject, "msgsummary");

            if ("systemmsg".equals(itemType)) { // 系统消息
                SystemMessageSummary systemMessageSummary = new SystemMessageSummary(summaryJSONObject);
                if (systemMessageSummary != null) {
                    mSystemMessageSummaryList.add(systemMessageSummary);
                }
            } else if ("feedsmsg".equals(itemType)) { // 动态消息
                UserMessageSummary userMessageSummary = new UserMessageSummary(summaryJSONObject);
                if (userMessageSummary != null) {
                    mFeedsMessageList.add(userMessageSummary);
                }
            }
        }
    }

    public int getmFlag() {
        return mFlag;
    }

    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public Boolean getmTopMore() {
        return mTopMore;
    }

    public void setmTopMore(Boolean mTopMore) {
        this.mTopMore = mTopMore;
    }

    public Boolean getmBottomMore() {
        return mBottomMore;
    }

    public void setmBottomMore(Boolean mBottomMore) {
        this.mBottomMore = mBottomMore;
    }

    public int getmTotalNum() {
        return mTotalNum;
    }

    public void setmTotalNum(int mTotalNum) {
        this.mTotalNum = mTotalNum;
    }

    public int getmNewMessageCount() {
        return mNewMessageCount;
    }

    public void setmNewMessageCount(int mNewMessageCount) {
        this.mNewMessageCount = mNewMessageCount;
    }

    public long getmLastModifyTimetamp() {
        return mLastModifyTimetamp;
    }

    public void setmLastModifyTimetamp(long mLastModifyTimetamp) {
        this.mLastModifyTimetamp = mLastModifyTimetamp;
    }

    public int getmUserMessageNum() {
        return mUserMessageNum;
    }

    public void setmUserMessageNum(int mUserMessageNum) {
        this.mUserMessageNum = mUserMessageNum;
    }

    public int getmSystemMessageNum() {
        return mSystemMessageNum;
    }

    public void setmSystemMessageNum(int mSystemMessageNum) {
        this.mSystemMessageNum = mSystemMessageNum;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this response.
     */
    public List<SystemMessageSummary> getmSystemMessageSummaryList() {
        return mSystemMessageSummaryList;
    }

    public List<UserMessageSummary> getmFeedsMessageList() {

        return mFeedsMessageList;
    }

    public int getmUnreadMsgNum() {
        return mUnreadMsgNum;
    }

    public void setmUnreadMsgNum(int mUnreadMsgNum) {
        this.mUnreadMsgNum = mUnreadMsgNum;
    }
}

/*
 * Builds a time-paged request for one user's message list: the TimeListParam goes to
 * BaseTimeListRequest, and user id, last-read timestamp and list type are added as the userid,
 * last_read_ts and type parameters. The list type and paging param are also kept in fields and
 * exposed by getters.
 */
package com.tencent.ibg.ipick.logic.message.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class MessageListRequest extends BaseTimeListRequest {
    private static final String PARAM_MESSSAGE_LIST_TYPE = "type"; // 消息列表类型
    private static final String PARAM_USER_ID = "userid"; // 请求消息列表的用户ID
    private static final String PARAM_LAST_READ_TIMESTAMP = "last_read_ts"; // 当前已读消息时间戳

    protected TimeListParam mTimeListParam;
    protected String mMessageListType;

    public String getmMessageListType() {
        return mMessageListType;
    }

    public void setmMessageListType(String mMessageListType) {
        this.mMessageListType = mMessageListType;
    }

    public MessageListRequest(String userId, TimeListParam timeListParam, long lastReadTimestamp, String messageListType) {
        super(timeListParam);

        // The same TimeListParam handed to super is stored here as well, so getmTimeListParam
        // returns that exact object.
        mTimeListParam = timeListParam;
        addStringValue(PARAM_USER_ID, userId);
        addLongValue(PARAM_LAST_READ_TIMESTAMP, lastReadTimestamp);
        addStringValue(PARAM_MESSSAGE_LIST_TYPE, messageListType);

        setmMessageListType(messageListType);
    }

    public TimeListParam getmTimeListParam() {
        return mTimeListParam;
    }
}

/*
 * Builds a request that changes one message's state in a given list, sending the message id as id
 * and the list type as type, and keeping both values in fields read back through the getters.
 */
package com.tencent.ibg.ipick.logic.message.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class MessageStateUpdateRequest extends AppRequest {
    private static final String PARAM_MESSAGE_LIST_TYPE = "type"; // 消息列表类型
    private static final String PARAM_MESSAGE_ID = "id"; // 消息id

    protected String mMessageId;
    protected String mMessageListType;

    public MessageStateUpdateRequest(String messageId, String messageListType) {
        mMessageId = messageId;
        mMessageListType = messageListType;

        // These parameters carry the constructor arguments; later setter calls only change the
        // fields, not what was added here.
        addStringValue(PARAM_MESSAGE_ID, messageId);
        addStringValue(PARAM_MESSAGE_LIST_TYPE, messageListType);

        setmMessageId(messageId);
        setmMessageListType(messageListType);
    }

    public String getmMessageId() {
        return mMessageId;
    }

    public void setmMessageId(String mMessageId) {
        this.mMessageId = mMessageId;
    }

    public String getmMessageListType() {
        return mMessageListType;
    }

    public void setmMessageListType(String mMessageListType) {
        this.mMessageListType = mMessageListType;
    }
}

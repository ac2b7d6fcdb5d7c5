/*
 * Builds a request that deletes one message from a message list, adding the message id as id and
 * the list type as type through AppRequest, and keeping both in fields for the getters.
 */
package com.tencent.ibg.ipick.logic.message.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class DeleteMessageRequest extends AppRequest {
    private static final String PARAM_MESSAGE_LIST_TYPE = "type"; // 消息列表类型
    private static final String PARAM_MESSAGE_ID = "id";  // 消息ID

    protected String mUserMessageId;    // 消息ID
    protected String mMessageListType;   // 消息列表类型

    /**
     * Parameters are added before the fields are set; setters called later change only the fields,
     * not the parameters already added.
     */
    public DeleteMessageRequest(String userMessageId, String messageListType ) {
        addStringValue(PARAM_MESSAGE_ID, userMessageId);
        addStringValue(PARAM_MESSAGE_LIST_TYPE, messageListType);
        setmUserMessageId(userMessageId);
        setmMessageListType(messageListType);
    }

    public String getmUserMessageId() {
        return mUserMessageId;
    }

    public void setmUserMessageId(String mUserMessageId) {
        this.mUserMessageId = mUserMessageId;
    }

    public String getmMessageListType() {
        return mMessageListType;
    }

    public void setmMessageListType(String mMessageListType) {
        this.mMessageListType = mMessageListType;
    }
}

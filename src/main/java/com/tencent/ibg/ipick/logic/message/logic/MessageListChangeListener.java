package com.tencent.ibg.ipick.logic.message.logic;

/**
 * Delete handling calls this with isNewInserted set to false and the deleted message's list type.
 */
public interface MessageListChangeListener {
    /**
     * 变化的时机：
     * 1、发送了删除消息的请求
     * @param isNewInserted 是否有新增的message
     * @param messageListType
     */
    void onMessageListChanged(boolean isNewInserted, String messageListType);
}

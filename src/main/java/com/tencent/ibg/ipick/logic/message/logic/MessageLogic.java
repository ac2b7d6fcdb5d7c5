/*
 * Declares the message operations: paging system and feed lists from the server into per-user
 * caches, marking, deleting and bulk-reading messages, reading the cached lists, and tracking
 * new-message flags with observer registration.
 */
package com.tencent.ibg.ipick.logic.message.logic;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;

public interface MessageLogic {

    /**
     * Both accountTimestamp and listParam go into the request, and listParam's flag is also used
     * when the returned page is stored in the cache.
     */
    void loadSystemMessages(final MessageListListener listener, final String uId, final long accountTimestamp, final TimeListParam listParam);
    void loadFeedsMessages(final MessageListListener listener, final String uId, long accountTimestamp, final TimeListParam listParam);

    void updateMessageState(String messageId, SystemMessageStateListener listener, String messageListType);

    void deleteMessage(String userMessageId, DeleteMessageListener listener, String messageListType);

    void readAllSystemMessages(String userId, ReadAllListener listener);

    ModuleList getSystemMessageList(String uId);
    ModuleList getFeedsMessageList(String uId);

    String getFeedsMessageCountJson();

    /**
     * Each flag reflects the last status pushed into the implementation, or false after
     * markMessagesRead.
     */
    boolean hasNewSystemMessage();
    boolean hasNewFeedsMessage();

    public void addMessageListChangeListener(MessageListChangeListener listener);
    public void removeMessageListChangeListener(MessageListChangeListener listener);

    public void addNewMessageListener(NewMessageListener listener);
    public void removeNewMessageListener(NewMessageListener listener);
    void markMessagesRead();
}

/*
 * Message-list callbacks: counts and an end flag on success, and request-done only when the
 * request fails.
 */
package com.tencent.ibg.ipick.logic.message.logic;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

public interface MessageListListener extends OperationDelegate {


    public void onMessageListLoaded(boolean isEnd, int userMsgCount, int systemMsgCount, int unReadMsgCount);
    public void onMessageListRequestDone();
}

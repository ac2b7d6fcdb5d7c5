/*
 * Receives the list tag whenever that list's new-message flag is set now or was set before.
 */
package com.tencent.ibg.ipick.logic.message.logic;

public interface NewMessageListener {
    void onNewMessage(String msgType);
}

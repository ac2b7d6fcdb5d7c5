/*
 * Notified, with no arguments, whenever the unread feeds state changes.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

public interface FeedsRefreshListener {

    void onUnreadStateChanged();
}

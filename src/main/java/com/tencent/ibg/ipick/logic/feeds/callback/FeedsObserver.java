/*
 * An empty interface with no methods, so implementing it adds no obligations.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

public interface FeedsObserver {
}

/*
 * Callback that receives the new value when a feeds count changes.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

public interface FeedsCountListener {
    public void onCountChanged(int count);
}

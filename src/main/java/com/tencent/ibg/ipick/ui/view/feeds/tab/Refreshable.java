/*
 * Implemented by fragments that FeedsReplyView asks to reload their data when a reply card is
 * tapped.
 */
package com.tencent.ibg.ipick.ui.view.feeds.tab;

public interface Refreshable {

    public void refresh();
}

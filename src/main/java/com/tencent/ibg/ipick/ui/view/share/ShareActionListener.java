/*
 * Callback receiving the action type a user picks from share options.
 */
package com.tencent.ibg.ipick.ui.view.share;

public interface ShareActionListener {
    public void onActionSelected(ShareOptionActionFactory.ShareOptionActionType actionType);
}

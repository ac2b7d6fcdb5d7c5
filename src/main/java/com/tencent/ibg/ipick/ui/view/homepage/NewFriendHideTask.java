/*
 * Runnable that lays out the NewFriendView's grid again. It then removes any pending posts of
 * itself from the given handler, so the task does not run again.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.os.Handler;

class NewFriendHideTask implements Runnable
{

    final NewFriendView newFriendView;
    final Handler handler;

    NewFriendHideTask(NewFriendView newFriendView, Handler handler)
    {
        this.newFriendView = newFriendView;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        newFriendView.layoutGrid();
        handler.removeCallbacks(this);
    }
}

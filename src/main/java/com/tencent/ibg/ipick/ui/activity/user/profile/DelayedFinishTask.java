/*
 * Runnable that finishes the owner's activity when run, then removes its own pending posts from
 * the given handler so it cannot run twice.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.os.Handler;

/**
 * 延时关闭界面
 */
class DelayedFinishTask implements Runnable {

    final NickEditorHideKeyboardListener owner;
    final Handler handler;

    DelayedFinishTask(NickEditorHideKeyboardListener owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        owner.activity.finish();
        handler.removeCallbacks(this);
    }
}

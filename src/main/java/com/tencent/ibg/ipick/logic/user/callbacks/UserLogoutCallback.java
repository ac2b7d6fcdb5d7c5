package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface UserLogoutCallback extends BaseRequestListener {
    /**
     * Called when a DeleteCommentRequest fails; it takes no arguments.
     */
    public void onDeleteCommentFailed();
}

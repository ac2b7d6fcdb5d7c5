/*
 * Reports a has-more flag and total count for a list request, or failure without arguments.
 */
package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface UserActionCallback extends BaseRequestListener {
    public void onResult(boolean hasMore, int totalNum);
    public void onLoadFailed();
}

/*
 * Outcome callbacks for the Path share flow; PathAuthCallbackAdapter calls onFailed when
 * authorization is cancelled.
 */
package com.tencent.ibg.ipick.path;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface PathLogicCallback  extends BaseRequestListener {
    /**
     * 操作完成
     */
    public void onComplete();

    /**
     * 分享失败
     */
    public void onShareFailed(String errorMsg);

    /**
     * 操作失败
     */
    public void onFailed();
}

package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface TimeEventCallback extends BaseRequestListener {

    /**
     * Reports only the total count; there is no has-more flag.
     */
    public void onCouponsLoaded(int totalNum);
    public void onLoadFailed();
}

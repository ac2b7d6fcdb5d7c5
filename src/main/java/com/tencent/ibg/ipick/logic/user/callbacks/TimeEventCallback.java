package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface TimeEventCallback extends BaseRequestListener {

    /**
     * Reports only an index; there is no success flag or size.
     */
    public void onIndexChanged(int index);
    public void onStart();
}

package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface PageListCallback extends BaseRequestListener {
    /**
     * success is a boxed Boolean, so it may be null; unboxing it then throws.
     */
    public void onResult(Boolean success, int retCode, int size);
    public void onStart();
}

package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface PageListCallback extends BaseRequestListener {
    /**
     * hasMore is a boxed Boolean, so it may be null; unboxing it then throws.
     */
    public void onResult(Boolean hasMore, int pageIndex, int totalNum);
    public void onLoadFailed();
}

/*
 * Callback told when a blog filter request succeeds or fails.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface FilterCallback extends BaseRequestListener {
    void onFilterLoaded();
    void onFilterFailed();
}

/*
 * Callback through which the no-result view passes its action-button clicks back to the host.
 */
package com.tencent.ibg.ipick.ui.view.noresult;

/**
 * 无结果视图按钮点击的回调
 */
public interface NoResultClickDelegate {
    void onActionClick();
}

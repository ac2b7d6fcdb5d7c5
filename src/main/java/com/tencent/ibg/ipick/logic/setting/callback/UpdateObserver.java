/*
 * Receives onUpdateChanged after UpdateManager stores newly fetched version info.
 */
package com.tencent.ibg.ipick.logic.setting.callback;

public interface UpdateObserver {

    /**
     * 版本信息变化
     */
    void onUpdateChanged();
}

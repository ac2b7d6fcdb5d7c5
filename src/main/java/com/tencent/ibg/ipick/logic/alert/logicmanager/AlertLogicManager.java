/*
 * Contract for opening a pending alert screen from an activity.
 */
package com.tencent.ibg.ipick.logic.alert.logicmanager;

import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;

public interface AlertLogicManager
{
    public void showAlert(BaseAppActivity baseAppActivity, boolean isMainActivityVisible);
}

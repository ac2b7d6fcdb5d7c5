/*
 * Callback for loading a user's page groups; onLoaded delivers the group list and user detail
 * together, and onLoadFailed reports failure without arguments.
 */
package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;
import com.tencent.ibg.ipick.logic.user.database.module.UserPageGroup;

import java.util.List;

public interface PageGroupCallback extends BaseRequestListener {
    public void onLoaded(List<UserPageGroup> groupList,UserDetail userDetail);
    public void onLoadFailed();
}

/*
 * Callback for an account-info request: onAccountInfo delivers the resulting AccountInfo, while
 * onError reports failure with no details.
 */
package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;

public interface AccountInfoCallback extends BaseRequestListener {
    public void onAccountInfo(AccountInfo accountInfo);
    public void onError();
}

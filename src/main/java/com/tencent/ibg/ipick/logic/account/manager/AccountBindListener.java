/*
 * Callbacks that AccountManager invokes on the caller for bind, unbind and bound-list requests.
 * Each provider has one success and one failure method, and most failures carry the server's error
 * message.
 */
package com.tencent.ibg.ipick.logic.account.manager;

import com.tencent.ibg.ipick.logic.account.database.module.GamAccountInfo;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

import java.util.List;

public interface AccountBindListener extends BaseRequestListener {
    void onFacebookBound();

    void onFacebookBindFailed(String tips);

    void onUnbindFailed(String type, String tips);

    void onBindAccountsLoaded(List<GamAccountInfo> gamAccounts);

    void onPathBound();

    void onPathBindFailed(String tips);

    void onWechatBound();

    void onWechatBindFailed(String tips);

    void onBindAccountsFailed();

    void onAccountUnbound(String loginType);
}

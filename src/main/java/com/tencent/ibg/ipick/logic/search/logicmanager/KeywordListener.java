/*
 * Callback passed to loadSearchFilter; it receives a text message through onMessage.
 */
package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface KeywordListener extends BaseRequestListener  {
    public void onMessage(String message);
}

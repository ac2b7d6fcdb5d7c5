/*
 * Read-all callbacks: succeeded on a successful reply, and request-done only when the request
 * fails.
 */
package com.tencent.ibg.ipick.logic.message.logic;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface ReadAllListener extends BaseRequestListener {

    public void onReadAllSucceeded();
    public void onReadAllRequestDone();

}

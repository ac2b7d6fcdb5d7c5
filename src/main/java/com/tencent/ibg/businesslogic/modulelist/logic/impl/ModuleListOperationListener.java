/*
 * Bridges RunnableCallback completions to the handler of ModuleListLogicManagerImpl: each finish
 * becomes a message whose obj is a map of type and operation id, which ModuleListHandler handles
 * on its own thread.
 */
package com.tencent.ibg.businesslogic.modulelist.logic.impl;

import android.os.Message;

import com.tencent.ibg.commonlogic.concurrent.RunnableCallback;

import java.util.HashMap;
import java.util.Map;

class ModuleListOperationListener implements RunnableCallback
{

    final ModuleListLogicManagerImpl logicManager;

    ModuleListOperationListener(ModuleListLogicManagerImpl logicManager)
    {

        this.logicManager = logicManager;

    }

    @Override
    public void onRunnableFinished(String type, boolean suc, long operationID)
    {
        Map msg = new HashMap();

        msg.put("type", type);

        msg.put("operation", operationID);

        // The message's what is 1 on success and -1 on failure; ModuleListHandler does not read
        // it.
        int status = 1;
        if (suc == false) {
            status = -1;
        }

        Message newMsg = logicManager.handler.obtainMessage(status, msg);
        logicManager.handler.sendMessage(newMsg);

    }
}

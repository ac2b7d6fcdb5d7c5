/*
 * Handles, on the handler's thread, the completion messages posted by ModuleListOperationListener,
 * turning a finished read operation into an onListKeyRead call on that operation's delegate. The
 * message obj is a map holding a type string and an operation id.
 */
package com.tencent.ibg.businesslogic.modulelist.logic.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.businesslogic.modulelist.logic.delegate.ModuleListCallback;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.base.Operation;

import java.util.Map;

class ModuleListHandler extends Handler
{
    ModuleListLogicManagerImpl  logicManager = null;

    public ModuleListHandler(ModuleListLogicManagerImpl logicManager)
    {
        this.logicManager = logicManager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        Map body = (Map) msg.obj;

        String type = (String) body.get("type");
        // The Long cast matches the boxed long the listener stores; a missing id makes the
        // unboxing below throw NullPointerException.
        Long operation = (Long) body.get("operation");
        if (operation > 0) {
            Operation rawOperation = this.logicManager.getOperation(operation);
            if (rawOperation != null) {
                ModuleListCallback delegage = (ModuleListCallback) rawOperation.getDelegate();
                final Intent intent = rawOperation.getIntent();
                if ("read".equals(type)) {
                    String listKey = intent.getStringExtra("listkey");
                    if (delegage != null) {
                        delegage.onListKeyRead(listKey);
                    }
                } else {
                    Logger.warn("ModuleListLogicManagerImpl",
                             String.format("no type named %s matched!", type));
                }
                
                
            }
        }

        // Clearing obj and removing the operation happen for every message, including ids of zero
        // or less and ids with no stored operation.
        msg.obj = null;
        logicManager.removeOperation(operation);

    }
}

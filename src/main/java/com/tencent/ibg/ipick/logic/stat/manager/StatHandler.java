/*
 * Runs StatManager's delayed retries: message 1001 rebuilds and resends the open-app report, and
 * 1002 resends a report from the type and param strings in its data bundle.
 */
package com.tencent.ibg.ipick.logic.stat.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

final class StatHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1001) {
            ((StatManager) LogicManagerProvider.getStatLogicManager()).sendOpenApp();
        } else if (msg.what == 1002) {
            Bundle b = msg.getData();
            LogicManagerProvider.getStatLogicManager().reportAction(b.getString("type"), b.getString("param"));
        }
    }


}

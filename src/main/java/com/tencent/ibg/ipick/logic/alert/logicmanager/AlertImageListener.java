/*
 * Reacts to the image loader's callbacks for one alert message, working on the manager that
 * started the load. A started load marks the message as downloading. Completion, failure and
 * cancellation act only while this message is still the manager's pending one. Completion resets
 * the manager's shared retry counter and stores the message as downloaded. Failure and
 * cancellation raise the counter, then either ask the manager to load again or give up and store
 * the message as failed.
 */
package com.tencent.ibg.ipick.logic.alert.logicmanager;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.util.SettingsStore;
import com.tencent.ibg.ipick.logic.alert.module.AlertMessage;

/**
 * Tracks the preload of one message's image and persists each state change that ends a load,
 * while that message is still the manager's pending one.
 */
class AlertImageListener
        implements ImageLoadingListener
{
    final AlertLogicManagerKey manager;
    final AlertMessage alertMessage;

    AlertImageListener(AlertLogicManagerKey manager, AlertMessage alertMessage)
    {
        this.manager = manager;
        this.alertMessage = alertMessage;
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
        alertMessage.setmState(AlertMessage.STATE_DOWNLOADING);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason)
    {
        // The check compares identity, so a listener whose message was replaced by a newer
        // response or cleared by a region change does nothing.
        if(manager.alertMessage != alertMessage)
        {
            return;
        }
        manager.retryCount++;
        // Starting from 0, failures bring the counter to 1, 2 and 3, and each reloads; the fourth
        // makes it 4 and marks the message failed. Only a completed load resets the counter, so a
        // later preload of the failed message fails at once on its next error.
        if(manager.retryCount > 3)
        {
            alertMessage.setmState(AlertMessage.STATE_FAILED);
            SettingsStore.saveObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE", alertMessage);
        }
        else
        {
            manager.preloadImage(alertMessage);
        }
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        if(manager.alertMessage != alertMessage)
        {
            return;
        }
        manager.retryCount = 0;
        alertMessage.setmState(AlertMessage.STATE_DOWNLOADED);
        SettingsStore.saveObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE", alertMessage);
    }

    @Override
    public void onLoadingCancelled(String s, View view)
    {
        if(manager.alertMessage != alertMessage)
        {
            return;
        }
        // Counts against the same limit as a failure, so cancellations and failures together use
        // up the three retries.
        manager.retryCount++;
        if(manager.retryCount > 3)
        {
            alertMessage.setmState(AlertMessage.STATE_FAILED);
            SettingsStore.saveObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE", alertMessage);
        }
        else
        {
            manager.preloadImage(alertMessage);
        }
    }
}

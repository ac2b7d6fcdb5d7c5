/*
 * Connects the app to push messaging through GcmPushRegistrar. init registers with the configured
 * sender id, subscribes this object as the registrar's delegate and reports any registration id
 * already stored. New registration ids arrive in onRegistered, and each incoming push in onMessage
 * becomes a notification plus an app badge update. Constructing the object also subscribes it to
 * account and app-state changes.
 */
package com.tencent.ibg.ipick.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.commonlogic.error.SimpleLogicError;
import com.tencent.ibg.commonlogic.pushprocessor.GcmPushRegistrar;
import com.tencent.ibg.commonlogic.pushprocessor.PushDelegate;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;
import com.tencent.ibg.ipick.logic.stat.manager.AppStateListener;
import com.tencent.ibg.ipick.ui.view.notification.NotificationHelper;
import com.tencent.ibg.ipick.ui.widget.badge.BadgeUtil;

public class PushManager implements PushDelegate {

    protected Context context;
    protected AccountStateListener accountListener = new AccountCallback(this);
    protected AppStateListener statListener = new StatCallback(this);
    protected String registrationId;

    protected PushHandler registerHandler = new PushHandler(this);

    /**
     * Synchronized so that concurrent first calls create only one instance, and with it only one
     * pair of listener registrations.
     */
    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    static PushManager instance = null;

    /**
     * Each construction adds another pair of listeners to the logic managers.
     */
    public PushManager() {
        LogicManagerProvider.getAccountLogicManager().addAccountStateListener(accountListener);
        LogicManagerProvider.getAppStateLogicManager().addAppStateListener(statListener);
    }

    public void init(Context context) {
        // Stored for onMessage, which builds notifications with it, so init must run before pushes
        // arrive.
        this.context = context;
        // init push
        GcmPushRegistrar.getInstance().register(context, AppConfig.getSenderId());
        GcmPushRegistrar.getInstance().addDelegate(this);
        registrationId = GcmPushRegistrar.getInstance().getRegistrationId(context);
        // An id saved from an earlier run is reported straight away; a fresh id is reported later
        // through onRegistered.
        if (!StringUtil.isEmpty(registrationId)) {
            Logger.d("PushUtil", "push registeration id existed, id:" + registrationId);
            LogicManagerProvider.getPushLogicManager().report(registrationId, null);
        }
    }

    @Override
    public void onRegistered(String registerId) {
        Logger.d("PushUtil", "onRegistered, id:" + registerId);
        this.registrationId = registerId;
        // The follow-up work on the new id runs in registerHandler, not in this callback.
        registerHandler.sendEmptyMessage(1);

    }

    @Override
    public void onError(SimpleLogicError error) {
        // A registration failure is only logged; no retry starts here.
        Logger.d("PushUtil", "onFailedToRegister");
        Logger.d("PushUtil", error.toString());

    }

    @Override
    public void onMessage(Intent intent) {
        String message = intent.getStringExtra("message");
        // If the push has no badge extra, the count defaults to 1.
        int badge = intent.getIntExtra("badge", 1);
        String customData = intent.getStringExtra("custom");

        Logger.d("PushUtil", "GCM onMessage:" + message + ", customData:" + customData);
        // customData may be null when the push has no custom extra; it is passed on as it is.
        Notification notification = NotificationHelper.buildNotification(context, message,
                customData);
        BadgeUtil.updateBadge(context, badge);
        BadgeUtil.showNotification(context, badge, notification);

    }
}

package com.tencent.ibg.ipick;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.ibg.common.LocalizedResources;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.mobanalytics.MobAnalyticsUtil;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.view.DataViewFactory;
import com.tencent.ibg.ipick.util.PushManager;

/**
 * The app's start: sets up, in order, what every screen expects to have been done before it runs.
 * Managers make Handlers in their fields, so this runs on the main thread.
 */
public class IPickApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // First: prefs, asset config, the database and requests all read the application from here.
        ApplicationHolder.setApplication(this);
        // LocaleUtils applies the saved language to it on first use.
        LocalizedResources.getInstance(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FacebookSdk.sdkInitialize(getApplicationContext());
        MobAnalyticsUtil.initAnalytics(this);
        ActionPerformerFactory.registerPerformers();
        DataViewFactory.registerAll();
        LogicManagerProvider.getConfigLogicManager().init();
        PushManager.getInstance().init(this);
    }
}

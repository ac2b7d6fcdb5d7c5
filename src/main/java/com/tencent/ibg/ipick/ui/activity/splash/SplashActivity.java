/*
 * Shows the splash layout and picks the next screen when the activity is created. The guidance
 * pages are chosen when VersionCheck reports a mismatch, region choice when no city is saved, and
 * the main screen otherwise. The chosen intent goes to a LaunchRunnable posted on a Handler with a
 * two-second delay, so the splash stays visible for that time before the switch.
 */
package com.tencent.ibg.ipick.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.guidance.GuidanceActivity;
import com.tencent.ibg.ipick.ui.activity.setting.RegionChooseOnAppStartActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;

public class SplashActivity extends BaseAppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_entry);

        navigateNext();
	}
	
	protected void navigateNext() {
	    // ConfigCenter is reset on every splash launch, before the next screen is chosen.
	    ConfigCenter.getInstance().reset();
    	Intent intent = null;
    	if(VersionCheck.isVersionMismatch()) {
    	    // Fetches the guidance button config without a listener; the guidance page reads the stored values.
    	    LogicManagerProvider.getGuidanceLogicManager().requestBtnConfig(null);
    		intent = new Intent(SplashActivity.this, GuidanceActivity.class);
    	} else if(!LocaleUtils.hasSavedCity()){
    		intent = new Intent(SplashActivity.this, RegionChooseOnAppStartActivity.class);
    	} else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
    	
    	Handler handler = new Handler();
        Runnable runnable = new LaunchRunnable(this, intent, handler);
        // The delay is 2000 ms. The Handler is created in onCreate on the main thread, so the
        // runnable runs on that thread.
        handler.postDelayed(runnable, 2000);
	}
}

/*
 * Delayed task for the splash screen. When it runs it starts the chosen next activity, finishes
 * the splash activity so Back does not return to it, and removes its own pending posts from the
 * handler that scheduled it.
 */
package com.tencent.ibg.ipick.ui.activity.splash;

import android.content.Intent;
import android.os.Handler;

class LaunchRunnable implements Runnable{
	
	final SplashActivity splashActivity;
	final Intent intent;
	final Handler handler;
	
	LaunchRunnable(SplashActivity activity, Intent intent, Handler handler){
		this.splashActivity = activity;
		this.intent = intent;
		this.handler = handler;
	}
	
	public void run(){
		
		splashActivity.startActivity(intent);
    	splashActivity.finish();
        handler.removeCallbacks(this);
	}
}

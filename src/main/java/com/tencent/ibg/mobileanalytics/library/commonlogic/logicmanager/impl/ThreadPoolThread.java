/*
 * Thread subclass that only sets a fixed thread name, either wrapping a given runnable or running
 * its own run.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

final class ThreadPoolThread extends Thread {

	public ThreadPoolThread(Runnable runnable) {
		super(runnable);
		this.setName("TCMobileAnalyticsThreadPool");
	}

	public ThreadPoolThread() {
		super();
		this.setName("TCMobileAnalyticsThreadPool");
	}
}

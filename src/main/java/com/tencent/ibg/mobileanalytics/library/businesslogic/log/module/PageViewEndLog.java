/*
 * Page-view-end record whose key is sent as "pk". The (key, duration) constructor fixes
 * accumulation at 0, stamps the current time and turns an empty key into "DF".
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import android.database.Cursor;

public class PageViewEndLog extends BaseLog {
	private static final long serialVersionUID = -3560435066207011310L;

	@Override
	protected ELogType logType() {
		return ELogType.PageViewEndLog;
	}
	
	public PageViewEndLog() {
		super();
	}
	
	public PageViewEndLog(Cursor c) {
		super(c);
	}
	
	public PageViewEndLog(String key, int duration) {
		super(key, 0, duration);
	}

}

/*
 * Page-view start record whose key is sent as "pk". The (key, duration) constructor passes
 * accumulation 0 and an empty key becomes "DF".
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import android.database.Cursor;

public class PageViewLog extends BaseLog {
	private static final long serialVersionUID = 8790945583457748313L;

	public PageViewLog() {
		super();
	}
	
	public PageViewLog(Cursor c) {
		super(c);
	}
	
	public PageViewLog(String key, int duration) {
		super(key, 0, duration);
	}

	@Override
	protected ELogType logType() {
		return ELogType.PageViewLog;
	}

}

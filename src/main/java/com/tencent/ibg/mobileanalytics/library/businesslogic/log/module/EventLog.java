/*
 * Event log record whose key is sent as "ek". The three-argument constructor sets key,
 * accumulation and duration, turns an empty key into "DF", and stamps the current time.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import android.database.Cursor;

public class EventLog extends BaseLog {
	private static final long serialVersionUID = -8501283667459604380L;

	@Override
	protected ELogType logType() {
		return ELogType.EventLog;
	}

	public EventLog() {
		super();
	}

	public EventLog(Cursor c) {
		super(c);
	}
	
	public EventLog(String key, int accumulation, int duration){
		super(key, accumulation, duration);
	}

}

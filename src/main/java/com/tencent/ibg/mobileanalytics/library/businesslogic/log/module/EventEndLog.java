/*
 * Event-end log record: new ones get the current time and key "DF", while cursor-built ones take
 * every field, type included, from the row.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import android.database.Cursor;

public class EventEndLog extends BaseLog {
	private static final long serialVersionUID = -1023850667626270454L;

	@Override
	protected ELogType logType() {
		return ELogType.EventEndLog;
	}
	
	public EventEndLog(Cursor c){
		super(c);
	}
	
	public EventEndLog() {
		super();
	}

}

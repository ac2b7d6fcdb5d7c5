/*
 * Launch log record that only fixes the type; storage and JSON come from BaseLog, whose JSON for
 * this type carries no key.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import android.database.Cursor;

public class LaunchLog extends BaseLog {
	private static final long serialVersionUID = 6113006295284531606L;

	@Override
	protected ELogType logType() {
		return ELogType.LaunchLog;
	}

	public LaunchLog() {
		super();
	}
	
	public LaunchLog(Cursor c){
		super(c);
	}
}

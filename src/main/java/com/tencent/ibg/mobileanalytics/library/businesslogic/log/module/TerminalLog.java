/*
 * Terminal log record that only fixes the type; storage and JSON come from BaseLog, which sends no
 * key for this type.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import android.database.Cursor;

public class TerminalLog extends BaseLog {
	private static final long serialVersionUID = -5203966272753894076L;
	@Override
	protected ELogType logType() {
		return ELogType.TerminalLog;
	}
	
	public TerminalLog() {
		super();
	}
	
	public TerminalLog(Cursor c) {
		super(c);
	}

}

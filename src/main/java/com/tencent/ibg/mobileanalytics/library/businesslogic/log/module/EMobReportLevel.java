/*
 * Report levels as distinct bit flags, so several can be ORed into one mask; for example
 * Basic|PageView gives 6.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

public enum EMobReportLevel {
	None(1), 
	Basic(2), 
	PageView(4), 
	Event(8);

	private int mValue;

	private EMobReportLevel(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

}

/*
 * Upload policies as bit flags that ReportConfig.isPolicyEnabled tests against a combined mask;
 * for example RealTime|MaxLogNum gives 5.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

public enum EMobReportPolicy {
	RealTime(1) , Startup(2), MaxLogNum(4);
	
	private int mValue;
	
	private EMobReportPolicy(int value){
		mValue = value;
	}
	
	public int getValue(){
		return mValue;
	}
	

}

/*
 * Gives every log type an integer code for the type column and JSON, and a text name. Codes group
 * by tens (1x launch and terminal, 2x page view, 3x event), and each end variant is one above its
 * start.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

public enum ELogType {

	EventLog(30),                   ///事件上报 
	EventEndLog(31),
	LaunchLog(10),                 ///启动上报
	TerminalLog(11),               ///监听退出上报
	PageViewLog(20),               ///页面追踪上报
	PageViewEndLog(21);                                     
	
	int mValue;

	private ELogType(int value) {
		mValue = value;
	}
	
	public String getKey(){
		String key = null;
		switch (this) {
		case EventLog:
			key = "eventlog";
			break;
		case EventEndLog:
			key = "eventlogend";
			break;
		case LaunchLog:
			key = "launch";
			break;
		case TerminalLog:
			key = "terminal";
			break;
		case PageViewLog:
			key = "pageview";
			break;
		case PageViewEndLog:
			key = "pageviewend";
			break;
		default:
			break;
		}
		
		return key;
	}
	
	public int getValue() {
		return mValue;
	}

	/**
	 * Inverse of getValue for codes read from storage; any other code, such as 0 from an unset
	 * column, returns null.
	 */
	public static ELogType fromInteger(int x) {
		switch (x) {
		case 30:
			return EventLog;
		case 31:
			return EventEndLog;
		case 10:
			return LaunchLog;
		case 11:
			return TerminalLog;
		case 20:
			return PageViewLog;
		case 21:
			return PageViewEndLog;
		}
		return null;
	}
}

package com.tencent.ibg.mobileanalytics.library.network;

public class RequestIdGenerator {

	private static int counter = 1;
	private static int maxId = 10000;
	
	/**
	 * return next id of the current
	 */
	public static int next(){
		// counter starts at 1, so the first id is 3. Ids stay within 1..10000; for example,
		// counter 10000 gives 1.
		return (++counter) % maxId + 1;
	}
}

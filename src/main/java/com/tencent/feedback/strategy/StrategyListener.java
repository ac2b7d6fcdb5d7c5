/*
 * Callbacks for strategy data, user info, initialization and key-value updates.
 */
package com.tencent.feedback.strategy;

public interface StrategyListener {
	
	void onStrategy(StrategyData data);
	
	void onCommonInfo(UserInfo userInfo);
	
	void onInit();
	
	void onKeyValue(String key, String value);
}

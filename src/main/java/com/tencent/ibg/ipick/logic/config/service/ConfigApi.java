package com.tencent.ibg.ipick.logic.config.service;

/**
 * Entry points of the config service; init does the setup.
 */
public interface ConfigApi {
	public void init();
	public void addListener(String type,ModuleConfigListener listener);
	public void requestConfig();

}

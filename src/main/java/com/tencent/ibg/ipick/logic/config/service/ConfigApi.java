package com.tencent.ibg.ipick.logic.config.service;

/**
 * Entry points of the config service; in ConfigService getClassName also does the setup.
 */
public interface ConfigApi {
	public void getClassName();
	public void registerModule(String type,ModuleConfigListener modonf);
	public void requestConfig();

}

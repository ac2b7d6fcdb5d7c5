/*
 * Reads app settings from config/Default.xml once, in a static initializer that runs when the
 * class is first used. It sets the debug flag and the log level, fills the names of the known
 * environments, and picks the effective mode. In debug builds that mode can be overridden from the
 * ConfigSource store. It also sets up NetworkDispatcher with a user agent, the app version and an
 * enabled flag.
 */
package com.tencent.ibg.commonlogic.config;

import android.util.Log;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.foundation.config.XmlConfigReader;
import com.tencent.ibg.foundation.network.NetworkDispatcher;

import java.util.HashMap;

/**
 * 管理Debug开关等Default.xml中配置
 * 
 */
public class AppConfig extends XmlConfigReader{
	/**
	 * Set only by init; read through isDebug.
	 */
	protected static boolean debugEnabled = false;
	/**
	 * The mode in effect: configMode, or the stored override in debug builds.
	 */
	protected static String currentMode = null;
	/**
	 * The mode exactly as written in Default.xml.
	 */
	protected static String configMode = null;

	/**
	 * File name joined onto config/protocol/ by ProtocolUrlConfig.
	 */
	protected static String protocolConfigName = null;
	static {
		init();
	}

	protected static void init() {
		String debug = getConfigValue("debug");
		// Only "true", in any case, enables debug; a missing value or any other text leaves it
		// off.
		debugEnabled = String.valueOf(true).equalsIgnoreCase(debug);
		Logger.setLevel(debugEnabled ? Log.DEBUG : Log.WARN);

		// The field declared below has no initializer, so this assignment made during static init
		// is not undone.
		environments = new HashMap<String, String>();
		environments.put("pro", "现网环境");
		environments.put("test", "内测环境");
		environments.put("dailybuild", "DailyBuild");
		environments.put("dev", "开发环境");

		configMode = getConfigValue("mode");

		if(isDebug()) {
			ConfigSource cs = ConfigSourceFactory.getInstance();
			// A value saved in the settings store replaces the file's mode, and the file's mode is
			// the default when nothing is saved.
			currentMode = cs.getString("mode", configMode);
		}else {
		    currentMode = configMode;
		}
		// Writes the effective mode back under the same path and key that getConfigValue("mode")
		// reads.
		XmlConfigReader.setValue("config/Default.xml", "mode", currentMode);

		Logger.info("DefaultConfig", String.format("配置文件环境：%s,实际使用环境：%s", configMode, currentMode));

		protocolConfigName = getConfigValue("protocol_config_name");
		
		String ua = getAppId();
		Logger.info(ua);
		// The user agent is the app id with " Android" appended.
		NetworkDispatcher.getInstance().setUserAgent(String.format("%s Android", ua));
		NetworkDispatcher.getInstance().setAppVersion(DeviceInfo.getAppVersion(ApplicationHolder.getApplication()));
		NetworkDispatcher.getInstance().setEnabled(Boolean.valueOf(true));
	}

	public static boolean isDebug() {
		return debugEnabled;
	}

	public static HashMap<String, String> environments;
	public static String getAppId(){
		return getConfigValue("appid");
	}

	public static String getSenderId(){
		return getConfigValue("sender_id");
	}

	public static String getProtocolConfigName() {
		return protocolConfigName;
	}
	
	public static String getConfigValue(String key) {
		return getValue("config/Default.xml", key);
	}
}

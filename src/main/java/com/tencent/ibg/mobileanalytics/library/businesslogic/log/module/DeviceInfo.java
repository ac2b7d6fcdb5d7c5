/*
 * Holds one description per process of the app, device, SDK and user, obtained through
 * getInstance() and turned into snake_case JSON by toJsonObject(). Fields stay null until
 * setAppKey stores the key and runs initDefaults(), which fills them from the platform helpers and
 * the default locale. initDefaults() resets channel, language, city and user id, so setters for
 * those must be called after setAppKey or their values are overwritten. appOpenUdid and timestamp
 * are left alone by initDefaults().
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.module;

import com.tencent.ibg.mobileanalytics.library.util.ApplicationHolder;
import com.tencent.ibg.mobileanalytics.library.util.AnalyticsConfig;
import com.tencent.ibg.mobileanalytics.library.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
	/**
	 * Created lazily; the synchronized getInstance keeps concurrent first calls from building two
	 * instances.
	 */
	static DeviceInfo instance = null;

	String appKey;
	String appVersion;
	String appName;
	String appChannel;
	String appLanguage;
	String appCity;
	String appOpenUdid;

	String deviceOsName;
	String deviceOsVersion;
	String deviceId;
	String deviceModule;
	String deviceName;
	String deviceCountry;
	String deviceLanguage;
	
	String imei;

	String sdkType;
	String sdkVersion;

	String userId;
	String userNick;
	String screenResolution;
	String userEmail;
	String userPhone;

	long timestamp;

	String pageName;
	String channelId;

	public static synchronized DeviceInfo getInstance() {

		if (instance == null) {
			instance = new DeviceInfo();
		}

		return instance;
	}

	/**
	 * Written after the standard fields in toJsonObject, so an entry named like a standard key,
	 * such as "user_id", replaces that value.
	 */
	HashMap<String, String> extraParams = new HashMap<String, String>();

	/**
	 * Keys whose value is null are left out, because org.json's put removes the name for a null
	 * value; this applies, for example, to app_key before setAppKey. sdk_type is read straight
	 * from the field. On a JSONException the partly filled object is returned.
	 */
	public JSONObject toJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("app_key", this.getAppKey());
			jsonObject.put("app_name", this.getAppName());
			jsonObject.put("app_version", this.getAppVersion());
			jsonObject.put("app_channel", this.getAppChannel());
			jsonObject.put("app_language", this.getAppLanguage());
			jsonObject.put("app_city", this.getAppCity());
			jsonObject.put("app_openudid", this.getAppOpenUdid());
			
			jsonObject.put("device_osname", this.getDeviceOsName());
			jsonObject.put("device_osversion", this.getDeviceOsVersion());
			jsonObject.put("device_id", this.getDeviceId());
			jsonObject.put("device_module", this.getDeviceModule());
			jsonObject.put("device_name", this.getDeviceName());
			
			jsonObject.put("device_country", this.getDeviceCountry());
			jsonObject.put("device_language", this.getDeviceLanguage());
			
			jsonObject.put("sdk_type", this.sdkType);
			jsonObject.put("sdk_version", this.getSdkVersion());
			jsonObject.put("user_id", this.getUserId());

			// Stays 0 until setTimestamp is called.
			jsonObject.put("timestamp", timestamp);

			for (Map.Entry<String, String> entry : extraParams.entrySet()) {				
				jsonObject.put(entry.getKey(), entry.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;

	}

	/**
	 * Sets channel to "Default", OS name to "Android", and language, city and the user fields to
	 * "". Country and language come from Locale.getDefault() at call time, so a later locale
	 * change shows only after setAppKey runs again.
	 */
	protected void initDefaults() {
		sdkVersion = AnalyticsConfig.version;
		sdkType = AnalyticsConfig.platform;
		appChannel = "Default";
		appName = com.tencent.ibg.mobileanalytics.library.util.DeviceInfo.getPackageName(ApplicationHolder
				.getApplication());
		appVersion = com.tencent.ibg.mobileanalytics.library.util.DeviceInfo.getVersionName(ApplicationHolder
				.getApplication());
		appLanguage = "";
		appCity = "";

		deviceOsName = "Android";
		deviceOsVersion = com.tencent.ibg.mobileanalytics.library.util.DeviceInfo.getOsVersion();
		deviceId = com.tencent.ibg.mobileanalytics.library.util.DeviceInfo.getUniqueId(ApplicationHolder
				.getApplication());
		deviceModule = com.tencent.ibg.mobileanalytics.library.util.DeviceInfo.getDeviceModel();
		deviceName = com.tencent.ibg.mobileanalytics.library.util.DeviceInfo.getProductName();
		deviceCountry = Locale.getDefault().getCountry();
		deviceLanguage = Locale.getDefault().getLanguage();

		userId = "";
		userNick = "";
		screenResolution = com.tencent.ibg.mobileanalytics.library.util.DeviceInfo.getScreenResolution(ApplicationHolder
				.getApplication());
		userEmail = "";
		userPhone = "";
		imei = com.tencent.ibg.mobileanalytics.library.util.DeviceInfo.getImei(ApplicationHolder
				.getApplication());
		pageName = "";
		channelId = "";

	}

	/**
	 * True once a key is set that StringUtils.isEmpty does not treat as empty; before setAppKey
	 * the key is null.
	 */
	public boolean isAppKeyValid() {
		return !StringUtils.isEmpty(getAppKey());
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getAppLanguage() {
		return appLanguage;
	}

	public void setAppLanguage(String appLanguage) {
		this.appLanguage = appLanguage;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	/**
	 * Each call re-runs initDefaults, discarding values set earlier through setAppChannel,
	 * setAppCity, setAppLanguage or setUserId.
	 */
	public void setAppKey(String appKey) {
		this.appKey = appKey;
		initDefaults();
	}

	public String getAppName() {
		return appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppChannel(String appChannel) {
		this.appChannel = appChannel;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceOsName() {
		return deviceOsName;
	}

	public String getDeviceOsVersion() {
		return deviceOsVersion;
	}

	public String getDeviceCountry() {
		return deviceCountry;
	}

	public String getDeviceLanguage() {
		return deviceLanguage;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAppCity() {
		return appCity;
	}

	public void setAppCity(String appCity) {
		this.appCity = appCity;
	}

	public String getDeviceModule() {
		return deviceModule;
	}
	
	public String getAppOpenUdid() {
		return appOpenUdid;
	}
	
	public String getAppChannel() {
		return appChannel;
	}

	public void setAppOpenUdid(String appOpenUdid) {
		this.appOpenUdid = appOpenUdid;
	}
}

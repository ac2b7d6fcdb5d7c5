/*
 * Static helpers that read app version, OS version, device identifiers, screen size, density and
 * locale from an Android Context, Build and the default Locale. Most Context-based methods return
 * null or 0 for a null context. The screen size methods do not check, so they need a non-null
 * context. getDeviceUniqueId combines getDeviceId and getAndroidId, and dpToPx relies on
 * getDensity.
 */
package com.tencent.ibg.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class DeviceInfo {
   
    protected static ArrayList<WeakReference<Object>> references = new ArrayList<WeakReference<Object>>();
        
	/**
	 * 获取应用版本号
	 * 
	 * @param context
	 * @return context 为null时返回 null
	 */
	public static String getAppVersion(Context context) {
		if (context == null)
			return null;
		return getVersionName(context, context.getPackageName());
	}

	/**
	 * 获取版本名称
	 * 
	 * @param context
	 * @param packageName
	 * @return 找不到包信息时返回 “0”
	 */
	public static String getVersionName(Context context, String packageName) {
		if (context == null)
			return null;
		// Stays "0" when the package is not installed; a null context returns null instead.
		String version = "0";
		PackageInfo info = getPackageInfo(context, packageName);
		if (info != null) {
			version = info.versionName;
		}
		return version;
	}

	protected static PackageInfo getPackageInfo(Context context, String packageName) {
		PackageInfo info = null;
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			try {
				// Flags 0 request only the basic package info, which is enough for versionName.
				info = pm.getPackageInfo(packageName, 0);
			} catch (NameNotFoundException e) {
				Logger.warn("NameNotFoundException", "getPackageInfo NameNotFoundException");
			}
		}
		return info;
	}
	    
    /**
     * 获取操作系统版本号
     */
    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }
    
    /**
     * 获取设备ID
     * 
     * @param context
     * @return TelephonyManager 提供的设备ID
     */
    public static String getDeviceId(Context context) {
        if (context == null)
            return null;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // On Android this call needs the READ_PHONE_STATE permission.
        return tm.getDeviceId();
    }

    /**
     * 获取设备Android ID
     * 
     * @param context
     */
    public static String getAndroidId(Context context) {
        if (context == null)
            return null;
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return ANDROID_ID;
    }
    
    /**
     * 获取设备唯一标识
     * 
     * @param context
     * @return 设备ID与Android ID以 “_” 连接
     */
    public static String getDeviceUniqueId(Context context) {
        if (context == null)
            return null;

        // Java string concatenation turns a null part into the text "null", so a missing device ID
        // gives a result like "null_<androidId>".
        return getDeviceId(context) + "_" + getAndroidId(context);
    }
    
	/**
	 * 获取设备屏幕宽度
	 * 
	 * @param context
	 */
	public static int getScreenWidth(Context context) {
		// No null check here: a null context throws NullPointerException.
		WindowManager wmManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wmManager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * 获取设备屏幕高度
	 * 
	 * @param context
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wmManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wmManager.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
    
	/**
	 * 转换dp单位 为px单位
	 * 
	 * @param context
	 * @param dipValue
	 */
	public static int dpToPx(Context context, float dipValue) {
		if (context == null)
			return 0;
		float scale = getDensity(context);
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5px; without it, 2dp at 1.75 would give 3.5,
		// which truncates to 3 instead of 4.
		return (int) (dipValue * scale + 0.5f);
	}
	
	public static float getDensity(Context context) {
		if (context == null)
			return 0;
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		return dm.density;
	}
   
    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return  Build.MODEL;
    }
    
	public static String getLanguage() {
		// Reads the default locale at call time, so the result changes if the locale is changed
		// while the app runs.
		return Locale.getDefault().getLanguage();
	}

	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}
    
}

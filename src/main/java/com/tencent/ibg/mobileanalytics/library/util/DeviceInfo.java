/*
 * Static helpers that collect device and app facts: package name and version from PackageManager,
 * OS release, model and product from Build, telephony and Settings identifiers, and screen size
 * from the default display's metrics. Each method reads fresh values from the platform on every
 * call.
 */
package com.tencent.ibg.mobileanalytics.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DeviceInfo {
    protected static ArrayList<WeakReference<Object>> observers = new ArrayList<WeakReference<Object>>();


    public static String getVersionName(Context c) {
        return getVersionName(c, c.getPackageName());
    }

    /**
     * Gives "0" when the package cannot be found; otherwise the versionName field of the package
     * info.
     */
    public static String getVersionName(Context c, String packageName) {
        String versionString = "0";
        PackageInfo pInfo;
        pInfo = getPackageInfo(c, packageName);
        if (pInfo != null) {
            versionString = pInfo.versionName;
        }
        return versionString;
    }

    public static String getPackageName(Context c) {
        return getPackageName(c, c.getPackageName());

    }

    /**
     * Gives an empty string when the package is unknown; otherwise the package name recorded by
     * PackageManager.
     */
    public static String getPackageName(Context c, String packageName) {
        String packageString = "";
        PackageInfo pinfo;
        pinfo = getPackageInfo(c, packageName);
        if (pinfo != null) {
            packageString = pinfo.packageName;
        }
        return packageString;
    }

    /**
     * Flags 0 asks for the basic record only; NameNotFoundException is printed and turned into
     * null, which both callers above map to their defaults.
     */
    protected static PackageInfo getPackageInfo(Context c, String packageName) {
        PackageManager packageManager = c.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * get android os version
     *
     * @return
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


    /**
     * getDeviceId needs the phone-state permission; without it the platform call throws
     * SecurityException, which is not caught here.
     */
    public static String getImei(Context c) {
        TelephonyManager telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        return imei;
    }

    public static String getAndroidId(Context c) {
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * String concatenation turns a null part into the text null, e.g. a null IMEI with Android ID
     * abc gives null_abc.
     */
    public static String getUniqueId(Context c) {
        String uniqueId = getImei(c) + "_" + getAndroidId(c);
        return uniqueId;
    }

    /**
     * get device screen width
     *
     * @param c
     * @return
     */
    public static int getScreenWidth(Context c) {
        // Pixel width from the default display's metrics; getScreenHeight and getScreenResolution
        // read the same metrics.
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    /**
     * get device screen height
     *
     * @param c
     * @return
     */
    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }

    /**
     * get device screen resolution
     *
     * @param c
     * @return
     */
    public static String getScreenResolution(Context c) {
        // A 1080 by 1920 display gives 1080X1920, with an upper-case X between width and height.
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        String result = String.format("%sX%s", dm.widthPixels, dm.heightPixels);
        return result;
    }



    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dipToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 3dp at
        // density 1.5 is 4.5, plus 0.5 is 5.0, giving 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * device model
     *
     * @return
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }


    public static String getProductName() {
        return android.os.Build.PRODUCT;
    }
}

/*
 * Answers questions about connectivity. getActiveNetworkInfo fetches the active NetworkInfo
 * through the held application's ConnectivityManager, and returns null when the application or
 * manager is missing or no network is active. The connected, type and generation checks all start
 * from it and treat null as no network. getLocalIpAddress works separately, walking the device's
 * network interfaces instead.
 */
package com.tencent.ibg.ipick.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.ibg.foundation.ApplicationHolder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * State of the active network, read from the ConnectivityManager of the held application.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo() {
        Application app = ApplicationHolder.getApplication();
        if (app == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type of the active network (TYPE_MOBILE 0, TYPE_WIFI 1, ...), or -1
     * when there is none.
     */
    public static int getActiveNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /**
     * The first non-loopback IPv4 address of this device, e.g. "192.168.1.5"; null when there is
     * none.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are taken in the order the platform lists them, so with
            // several interfaces up, the first IPv4 address found wins. IPv6 addresses fail the
            // instanceof check and are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is only printed and falls through to null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 0 no connection, 1 wifi, 2/3/4 the mobile generation, 100 anything else.
     */
    public static int getNetworkGeneration() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that is active but not yet connected counts as none and gives 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Wifi is checked first because only a mobile network's subtype is mapped below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Non-mobile types other than wifi give 100 without their subtype being read.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 100;
        }
        // Maps the telephony subtype to a generation. For example, NETWORK_TYPE_EDGE gives 2,
        // NETWORK_TYPE_HSPA gives 3, and NETWORK_TYPE_LTE or NETWORK_TYPE_IWLAN gives 4. Unknown
        // or unlisted subtypes fall to 100, like non-mobile types.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            default:
                return 100;
        }
    }
}

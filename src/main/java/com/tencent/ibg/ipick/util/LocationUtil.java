package com.tencent.ibg.ipick.util;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.foundation.config.SharedPrefs;

/**
 * Device location through the Android LocationManager. While the debug mock is on (toolkit
 * LBSSimulateActivity), the saved mock coordinates stand in for every fix. The mock flag and
 * coordinates are kept in shared preferences.
 */
public class LocationUtil {
    private static final String TAG = "LocationUtil";

    private static final String PREFS_NAME = "location_mock";
    private static final String KEY_MOCK_ENABLED = "mock_enabled";
    private static final String KEY_MOCK_LATITUDE = "mock_latitude";
    private static final String KEY_MOCK_LONGITUDE = "mock_longitude";

    /**
     * Last fix delivered to requestSingleLocation, kept so that getBestLocation can use it.
     */
    private static Location lastLocation = null;

    private static LocationManager getLocationManager() {
        Application app = ApplicationHolder.getApplication();
        if (app == null) {
            return null;
        }
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The mock location while mocking is on; otherwise the newest of the last known fixes of all
     * providers and the last single fix received. Null when nothing is known.
     */
    public static Location getBestLocation() {
        if (isMockEnabled()) {
            return getMockLocation();
        }
        Location best = lastLocation;
        LocationManager manager = getLocationManager();
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = null;
                try {
                    location = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    Logger.w(TAG, "no location permission: " + e.getMessage());
                }
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return best;
    }

    /**
     * True when the GPS or the network provider is enabled.
     */
    public static boolean isAnyProviderEnabled() {
        LocationManager manager = getLocationManager();
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks for one fix (network provider first, else GPS) and hands it to the callback on the main
     * thread. With mocking on the mock location is handed over at once; with no provider enabled
     * or no permission the callback gets null at once, so the caller is not left waiting.
     */
    public static void requestSingleLocation(final LocationCallback callback) {
        if (isMockEnabled()) {
            callback.onLocation(getMockLocation());
            return;
        }
        LocationManager manager = getLocationManager();
        String provider = null;
        if (manager != null) {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }
        if (provider == null) {
            callback.onLocation(null);
            return;
        }
        try {
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    lastLocation = location;
                    callback.onLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            Logger.w(TAG, "no location permission: " + e.getMessage());
            callback.onLocation(null);
        }
    }

    public static boolean isMockEnabled() {
        return Boolean.parseBoolean(SharedPrefs.getInstance().getString(PREFS_NAME, KEY_MOCK_ENABLED, "false"));
    }

    public static void setMockEnabled(boolean enabled) {
        SharedPrefs.getInstance().putString(PREFS_NAME, KEY_MOCK_ENABLED, String.valueOf(enabled));
    }

    public static double getMockLatitude() {
        return Double.parseDouble(SharedPrefs.getInstance().getString(PREFS_NAME, KEY_MOCK_LATITUDE, "0"));
    }

    public static double getMockLongitude() {
        return Double.parseDouble(SharedPrefs.getInstance().getString(PREFS_NAME, KEY_MOCK_LONGITUDE, "0"));
    }

    public static void setMockLocation(double latitude, double longitude) {
        SharedPrefs.getInstance().putString(PREFS_NAME, KEY_MOCK_LATITUDE, String.valueOf(latitude));
        SharedPrefs.getInstance().putString(PREFS_NAME, KEY_MOCK_LONGITUDE, String.valueOf(longitude));
    }

    private static Location getMockLocation() {
        Location location = new Location("mock");
        location.setLatitude(getMockLatitude());
        location.setLongitude(getMockLongitude());
        location.setTime(System.currentTimeMillis());
        return location;
    }
}

/*
 * Singleton wrapper that reads and writes string values in named private SharedPreferences files,
 * using the Application held by ApplicationHolder. Each call looks the file up again by name, so
 * no preferences object is kept between calls.
 */
package com.tencent.ibg.foundation.config;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.tencent.ibg.foundation.ApplicationHolder;

/**
 * <p>
 * 对Android SharedPreferences进行包装
 */
public class SharedPrefs {

    private static SharedPrefs instance = null;

    public synchronized static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }

        return instance;
    }

    protected SharedPrefs() {
    }

    public String getString(String name, String key, String defValue) {

        Application app = ApplicationHolder.getApplication();
        // Without a registered Application, reads return defValue instead of failing.
        if (app == null) {
            return defValue;
        }

        SharedPreferences sharedPreferences = app.getSharedPreferences(name, Activity.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public boolean putString(String name, String key, String value) {
        Application app = ApplicationHolder.getApplication();
        // Returns false when no Application is registered.
        if (app == null) {
            return false;
        }

        SharedPreferences sharedPreferences = app.getSharedPreferences(name, Activity.MODE_PRIVATE);
        // commit writes synchronously, and its result (true on success) is passed back to the
        // caller.
        return sharedPreferences.edit().putString(key, value).commit();
    }

}

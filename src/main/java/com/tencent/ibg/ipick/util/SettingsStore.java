/*
 * String settings go through getString and putString to one SharedPrefs group, and the two rating
 * flags are kept as the text "true" or "false" and parsed back, so an unset flag reads as false.
 * saveObject, loadObject and deleteObject share one naming rule, a file in getFilesDir named
 * exactly by the key, so an object is read back and removed with the key it was saved under.
 * Failures while saving or loading are logged and swallowed rather than thrown.
 */
package com.tencent.ibg.ipick.util;

import android.content.Context;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.config.SharedPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * App settings: the logged-in account, the located city and the rating prompt flags, kept in
 * SharedPrefs. Objects are kept by Java serialisation in a file named after the key in the app's
 * files dir. Not the same as commonlogic/config/impl/SettingsStore.
 */
public class SettingsStore {

    /**
     * Every key below is stored in this one group, so renaming it leaves all earlier values
     * unread.
     */
    protected static final String PREFS_NAME = "settings";

    protected static final String KEY_ACCOUNT_USER_ID = "account_user_id";
    protected static final String KEY_ACCOUNT_SESSION = "account_session";
    protected static final String KEY_ACCOUNT_TYPE = "account_type";
    protected static final String KEY_LOCATION_CITY = "location_city";
    protected static final String KEY_NEED_SHOW_RATING = "need_show_rating";
    protected static final String KEY_OPENED_SHOW_RATING = "opened_show_rating";

    protected static String getString(String key, String defValue) {
        return SharedPrefs.getInstance().getString(PREFS_NAME, key, defValue);
    }

    protected static void putString(String key, String value) {
        SharedPrefs.getInstance().putString(PREFS_NAME, key, value);
    }

    public static String getAccountUserId(String defValue) {
        return getString(KEY_ACCOUNT_USER_ID, defValue);
    }

    public static void setAccountUserId(String userId) {
        putString(KEY_ACCOUNT_USER_ID, userId);
    }

    public static String getAccountSession(String defValue) {
        return getString(KEY_ACCOUNT_SESSION, defValue);
    }

    public static void setAccountSession(String session) {
        putString(KEY_ACCOUNT_SESSION, session);
    }

    public static String getAccountType(String defValue) {
        return getString(KEY_ACCOUNT_TYPE, defValue);
    }

    public static void setAccountType(String accountType) {
        putString(KEY_ACCOUNT_TYPE, accountType);
    }

    /**
     * Null when no city has been saved, since the default passed is null.
     */
    public static String getLocationCity() {
        return getString(KEY_LOCATION_CITY, null);
    }

    public static void setLocationCity(String cityId) {
        putString(KEY_LOCATION_CITY, cityId);
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any case, so any other stored text, such
     * as "yes", reads as false.
     */
    public static boolean isNeedShowRating() {
        return Boolean.parseBoolean(getString(KEY_NEED_SHOW_RATING, "false"));
    }

    public static void setNeedShowRating(boolean needShow) {
        putString(KEY_NEED_SHOW_RATING, String.valueOf(needShow));
    }

    public static boolean isOpenedShowRating() {
        return Boolean.parseBoolean(getString(KEY_OPENED_SHOW_RATING, "false"));
    }

    public static void setOpenedShowRating(boolean opened) {
        putString(KEY_OPENED_SHOW_RATING, String.valueOf(opened));
    }

    /**
     * The key is used as the file name, so it must be a valid one; an existing file of that name
     * is overwritten. Exceptions, including NotSerializableException when a field's type is not
     * Serializable, are only logged, so the caller cannot tell that the save failed.
     */
    public static void saveObject(Context context, String key, Serializable object) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)));
            out.writeObject(object);
        } catch (Exception e) {
            Logger.error("SettingsStore", "saveObject failed: " + key, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Returns null when nothing is saved under the key or it cannot be read back.
     */
    public static Object loadObject(Context context, String key) {
        // Built exactly as in saveObject, so the same key finds the same file.
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream in = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            // The caller must cast the result; a class that has changed incompatibly since saving
            // throws here and is turned into null below.
            return in.readObject();
        } catch (Exception e) {
            Logger.error("SettingsStore", "loadObject failed: " + key, e);
            return null;
        } finally {
            // Closing the ObjectInputStream also closes fis beneath it; fis is closed on its own
            // only when building the ObjectInputStream failed, for example on a truncated header.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // ignored
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    public static void deleteObject(Context context, String key) {
        // The result of delete is ignored, so a missing file is not treated as an error.
        new File(context.getFilesDir(), key).delete();
    }
}

package com.tencent.ibg.foundation.util;

import android.os.Environment;

/**
 * <p>
 * 外部存储状态
 * </p>
 */
public class StorageUtils {

    /**
     * True when external storage is mounted for reading and writing.
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

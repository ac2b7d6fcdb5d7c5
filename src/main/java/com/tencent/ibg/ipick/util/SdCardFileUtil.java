package com.tencent.ibg.ipick.util;

import android.app.Application;
import android.content.Context;

import com.tencent.ibg.common.DirectoryUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.ApplicationHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes UTF-8 text files named by a key in the app's cache directory on external
 * storage (DirectoryUtil.getDirectory, falling back to internal files when no card is mounted).
 */
public class SdCardFileUtil {
    private static final String TAG = "SdCardFileUtil";
    private static final String CACHE_DIR_NAME = "ResponseCache";

    private static File getCacheFile(Context context, String fileName) {
        return new File(DirectoryUtil.getDirectory(context, CACHE_DIR_NAME), fileName);
    }

    /**
     * Content of the file written under fileName, or null when there is none or it can't be read.
     */
    public static String readCachedFile(String fileName) {
        Application app = ApplicationHolder.getApplication();
        if (app == null) {
            return null;
        }
        File file = getCacheFile(app, fileName);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.e(TAG, "read " + fileName + " failed", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the file under fileName with content. Returns false when writing fails.
     */
    public boolean writeFileToSdCard(Context context, String fileName, String content) {
        File file = getCacheFile(context, fileName);
        DirectoryUtil.createDirectory(file.getParent());
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "write " + fileName + " failed", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Resolves and manages file-system paths for the app: the external storage root, a named per-app
 * directory that falls back to internal storage, and small helpers to create, test, delete and
 * name files by path.
 */
package com.tencent.ibg.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 目录/文件工具：根目录在外部存储上
 */
public class DirectoryUtil {

    /**
     * 外部存储根目录，例如 /sdcard
     */
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 应用在外部存储上名为name的目录；外部存储不可用时在应用自己的files目录下
     */
    public static String getDirectory(Context context, String name) {
        // Starts null so that either an unmounted card or a null from getExternalFilesDir leads to
        // the internal fallback below.
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(name);
        }
        if (dir == null) {
            // This fallback path is only built, not created on disk, so callers should run
            // createDirectory on it before writing.
            dir = new File(context.getFilesDir(), name);
        }
        return dir.getAbsolutePath();
    }

    /**
     * 创建目录（含上级目录），已存在时返回true
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // mkdirs returns false for a directory that already exists, so the isDirectory check is
        // what makes an existing directory return true; a regular file at the path makes both
        // false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(String path) {
        // A null path gives false instead of a NullPointerException.
        return path != null && new File(path).exists();
    }

    public static boolean delete(File file) {
        return file.delete();
    }

    /**
     * 路径中最后一个'/'之后的文件名，例如 /a/b/c.jpg 得到 c.jpg
     */
    public static String getFileName(String path) {
        // With no '/' lastIndexOf gives -1, so the whole path comes back; a trailing slash, as in
        // /a/b/, gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

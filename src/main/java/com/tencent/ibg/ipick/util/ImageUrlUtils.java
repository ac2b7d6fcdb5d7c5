package com.tencent.ibg.ipick.util;

/**
 * Picks a size variant of a picture URL. Picture URLs whose last path segment is a number (the
 * size, "0" for the original) get that segment replaced by the wanted size; other URLs, and null
 * or empty ones, are returned unchanged. The tree names no other URL scheme.
 */
public class ImageUrlUtils {

    protected static String withSize(String url, int size) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        int slash = url.lastIndexOf('/');
        String last = url.substring(slash + 1);
        if (slash < 0 || last.isEmpty() || !last.matches("\\d+")) {
            return url;
        }
        return url.substring(0, slash + 1) + size;
    }

    public static String withSize180(String url) {
        return withSize(url, 180);
    }

    public static String withSize480(String url) {
        return withSize(url, 480);
    }

    public static String withSize640(String url) {
        return withSize(url, 640);
    }

    public static String withSize2000(String url) {
        return withSize(url, 2000);
    }
}

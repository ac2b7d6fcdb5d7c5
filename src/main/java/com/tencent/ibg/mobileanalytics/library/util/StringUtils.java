/*
 * Null-safe check: null and zero-length strings are empty, while a string of spaces is not.
 */
package com.tencent.ibg.mobileanalytics.library.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

/*
 * Computes a hex MD5 digest of a string's UTF-8 bytes, turning the two checked exceptions into
 * unchecked ones.
 */
package com.tencent.ibg.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：MD5
 */
public class ChecksumUtil {

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String encode(String text) {
        try {
            // A null text throws NullPointerException from getBytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask yields 0..255 so every byte gives exactly two digits, for example -1
                // becomes 255 and "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are both required on every Java platform, so these branches are not
            // expected to run.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

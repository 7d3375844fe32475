/*
 * Computes MD5 hex strings. A missing algorithm or encoding surfaces as an unchecked
 * IllegalStateException.
 */
package com.lanritra.basicprj.utils;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff maps the signed byte into 0–255 and %02x pads it, so -1 becomes "ff" and
                // 10 becomes "0a", giving a 32-character result.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

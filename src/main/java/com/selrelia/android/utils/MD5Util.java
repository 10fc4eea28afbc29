/*
 * Hashes the UTF-8 bytes of a string with MD5 and renders the 16-byte digest as 32 hex characters.
 */
package com.selrelia.android.utils;

import java.security.MessageDigest;

/**
 * MD5
 */
public class MD5Util {

    /**
     * 小写十六进制的MD5，失败时为 ""
     */
    public static String getStringMD5(String value) {
        try {
            // A null value throws inside the try block, so it also yields "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps negative bytes into 0 to 255, so each byte gives exactly
                // two digits; for example -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

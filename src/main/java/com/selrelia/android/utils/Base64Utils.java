/*
 * Wraps android.util.Base64: encoding uses NO_WRAP so output has no line breaks, and DEFAULT
 * decoding still reads it.
 */
package com.selrelia.android.utils;

import android.util.Base64;

/**
 * BASE64编解码
 */
public class Base64Utils {

    public static byte[] encodeBase64(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}

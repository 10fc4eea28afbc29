/*
 * Turns request text into a single ASCII string for sending.
 */
package com.selrelia.android.common.protocal;

import com.selrelia.android.utils.Base64Utils;

import java.nio.charset.StandardCharsets;

/**
 * 请求内容加密：UTF-8字节与密钥循环异或后BASE64
 */
public class BaseEncode {

    public static String encrypt(String content, String key) {
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        byte[] keys = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            // The key index wraps around: with a 3-byte key, data byte 4 uses key byte 1 (4 % 3).
            data[i] ^= keys[i % keys.length];
        }
        return new String(Base64Utils.encodeBase64(data), StandardCharsets.UTF_8);
    }
}

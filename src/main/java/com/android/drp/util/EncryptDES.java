/*
 * Encrypts and decrypts UTF-8 text with DES in CBC mode. The ciphertext is written as URL-safe
 * Base64 without padding or line breaks, and both directions build their cipher through the same
 * helper.
 */
package com.android.drp.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加解密（CBC/PKCS5Padding），密文用 URL 安全的 Base64 表示，可直接放进二维码链接
 */
public class EncryptDES {

    private static final byte[] KEY = "drpQr#01".getBytes(StandardCharsets.UTF_8);
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encode(String plain) throws Exception {
        // PKCS5 padding rounds up to whole 8-byte blocks, so a 5-byte text encrypts to 8 bytes,
        // which is 11 Base64 characters.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, BASE64_FLAGS);
    }

    public static String decode(String encoded) throws Exception {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encoded, BASE64_FLAGS));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The same key bytes serve as both the DES key and the IV, which CBC requires to be 8
        // bytes.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)), new IvParameterSpec(KEY));
        return cipher;
    }
}

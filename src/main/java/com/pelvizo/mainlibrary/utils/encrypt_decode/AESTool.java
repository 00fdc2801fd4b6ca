/*
 * Encrypts bytes and decrypts strings with AES in CBC mode with PKCS5 padding. Output and input
 * are Base64 text whose first 16 decoded bytes are the IV. Both directions check the key length
 * with validateKey and throw IllegalArgumentException before the cipher is created.
 */
package com.pelvizo.mainlibrary.utils.encrypt_decode;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密，密钥为登录时下发的用户密钥（SP.getUserSecret）。
 * 算法 AES/CBC/PKCS5Padding，每次随机生成 16 字节 IV 放在密文前面，整体做 Base64（不换行）
 */
public class AESTool {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 密钥按 UTF-8 编码后须为 16、24 或 32 字节
     */
    public static boolean validateKey(String key) {
        // Counts UTF-8 bytes, not characters: 16 ASCII characters pass, but 16 characters that
        // include a multi-byte one do not.
        if (key == null) {
            return false;
        }
        int length = key.getBytes(UTF8).length;
        return length == 16 || length == 24 || length == 32;
    }

    /**
     * @return Base64(IV + 密文)
     */
    public static String encrypt(byte[] data, String key) throws Exception {
        if (!validateKey(key)) {
            throw new IllegalArgumentException("invalid AES key");
        }
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on each call means the same data encrypts to different output every
        // time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        // Layout is bytes 0–15 IV, then ciphertext; 5 bytes of data pad to one 16-byte block,
        // giving 32 bytes before Base64.
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * encrypt 的逆操作：Base64 解码，取前 16 字节为 IV，其余解密
     *
     * @return 明文（UTF-8）
     */
    public static String decrypt(String data, String key) throws Exception {
        if (!validateKey(key)) {
            throw new IllegalArgumentException("invalid AES key");
        }
        byte[] all = Base64.decode(data, Base64.NO_WRAP);
        // Input no longer than the IV holds no ciphertext, so it is rejected before the cipher
        // runs; a wrong key or bad padding still fails inside doFinal.
        if (all.length <= IV_LENGTH) {
            throw new IllegalArgumentException("invalid AES data");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"),
                new IvParameterSpec(all, 0, IV_LENGTH));
        // Decrypts only the bytes after the IV.
        byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
        return new String(plain, UTF8);
    }
}

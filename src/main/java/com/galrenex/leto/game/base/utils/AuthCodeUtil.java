package com.galrenex.leto.game.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of locally stored text with a key: AES with the key's MD5 as the AES key, Base64 text out.
 */
public class AuthCodeUtil {

    public static String authcodeEncode(String text, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // An empty result comes only from a failure here. Even empty text encrypts to one
            // padded 16-byte block, which is 24 Base64 characters.
            return "";
        }
    }

    /** The text, or "" when the data was not encoded with this key. */
    public static String authcodeDecode(String coded, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(coded, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // MD5 yields 16 bytes, so the cipher is AES-128, and a key string of any length gives a
        // usable key.
        byte[] aesKey = MD5Util.digest("MD5", key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"));
        return cipher;
    }
}

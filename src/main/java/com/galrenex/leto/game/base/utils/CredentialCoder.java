package com.galrenex.leto.game.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reversible coding of the credentials kept in the local login table, so they are not stored as plain text.
 */
public class CredentialCoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String coded) {
        // Throws IllegalArgumentException when coded is not valid Base64. NO_WRAP on both sides
        // keeps the text on one line.
        return new String(Base64.decode(coded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}

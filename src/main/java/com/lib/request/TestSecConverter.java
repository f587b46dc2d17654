package com.lib.request;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the encrypted text bodies served to the app.
 * <p>
 * Format (ASCII text): the prefix {@code "TSC1:"}, then Base64 (RFC 4648, padded, no line breaks) of
 * a 16-byte IV followed by the AES/CBC/PKCS5Padding ciphertext. The AES-128 key is the first 16
 * bytes of the SHA-256 digest of the UTF-8 string {@code "com.lib.request.TestSecConverter"}.
 * Surrounding whitespace (e.g. a final newline) is ignored.
 */
public final class TestSecConverter {
    /** Marks a body in this format. */
    private static final String PREFIX = "TSC1:";
    /** The string the key is derived from. */
    private static final String KEY_SOURCE = "com.lib.request.TestSecConverter";

    private static final int IV_LENGTH = 16;

    private TestSecConverter() {
    }

    /**
     * Decrypts a body in this format.
     *
     * @return The plain bytes, or null when the bytes are not in this format or do not decrypt.
     */
    public static byte[] decrypt(byte[] data) {
        if (data == null) {
            return null;
        }
        String text = new String(data, StandardCharsets.US_ASCII).trim();
        if (!text.startsWith(PREFIX)) {
            return null;
        }
        try {
            byte[] packed = Base64.getDecoder().decode(text.substring(PREFIX.length()));
            if (packed.length <= IV_LENGTH) {
                return null;
            }
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest(KEY_SOURCE.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(packed, 0, IV_LENGTH));
            return cipher.doFinal(packed, IV_LENGTH, packed.length - IV_LENGTH);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // Not Base64, or the ciphertext's length or padding is wrong.
            return null;
        }
    }
}

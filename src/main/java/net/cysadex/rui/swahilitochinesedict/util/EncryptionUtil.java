/*
 * Static RSA helpers that use a public key. Text is encoded as UTF-8 before encryption, and
 * decrypted bytes are read back as UTF-8.
 */
package net.cysadex.rui.swahilitochinesedict.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * this class encrypts and decrypts with RSA and the given key.
 */

public class EncryptionUtil {
    /**
     * PKCS#1 padding limits one call's input to the key size less 11 bytes, for example 245 bytes
     * with a 2048-bit key.
     */
    private static final String ALGORITHM = "RSA/ECB/PKCS1Padding";

    public static byte[] encrypt(String text, PublicKey key) {
        return doFinal(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decrypt(byte[] text, PublicKey key) {
        return new String(doFinal(Cipher.DECRYPT_MODE, key, text), StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, PublicKey key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(mode, key);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Any crypto failure, such as a bad key, input that is too long or bad padding,
            // surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Encrypts a string with EncryptionUtil and the held public key and returns it as Base64 text, and
 * reverses this for decryption. NO_WRAP keeps the Base64 on one line with no line breaks, and
 * decrypt expects that same format. The key can be swapped through the setter, which affects later
 * calls only.
 */
package net.cysadex.rui.swahilitochinesedict.util;

import android.util.Base64;

import java.security.PublicKey;

/**
 * this class is a util class of encryption and decryption.
 * It uses the public key to encrypt and to decrypt messages.
 */

public class EncryptionDecryptionUtil {
    private PublicKey publicKey;

    public EncryptionDecryptionUtil(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public String encrypt(String message) {
        // A null or empty message is replaced by a fixed placeholder, so EncryptionUtil never
        // receives an empty string.
        if (message == null || "".equals(message)) {
            message = "000000000000";
        }
        byte[] messageEncrypted = EncryptionUtil.encrypt(message, publicKey);
        String messageEncrytedString = Base64.encodeToString(messageEncrypted, Base64.NO_WRAP);
        return messageEncrytedString;
    }

    public String decrypt(String message) {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        byte[] messageEncrypted = Base64.decode(message, Base64.NO_WRAP);
        String messageDecrypted = EncryptionUtil.decrypt(messageEncrypted, publicKey);
        return messageDecrypted;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }
}

/*
 * Reads one Java-serialised object from the given stream and casts it to PublicKey. A stream
 * holding any other type fails with ClassCastException. PUBLIC_KEY_FILE only names a file;
 * getPublicKey reads whatever stream it is given, and closing that stream is left to the caller.
 */
package net.cysadex.rui.swahilitochinesedict.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.PublicKey;

/**
 * This class reads a serialized key from a stream and returns it as the public key.
 */

public class KeyPairConfiguration {
    public final static String PUBLIC_KEY_FILE = "public.key";

    public PublicKey getPublicKey(InputStream is) throws IOException, ClassNotFoundException {
        ObjectInputStream keyStream = new ObjectInputStream(is);
        return (PublicKey) keyStream.readObject();

    }
}

/*
 * Computes the MD5 digest of the text's UTF-8 bytes and returns it as a lower-case hex string.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hashes.
 */
public class HashUtil {
    /** The lower-case hex MD5 of the text. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Padding to 32 digits keeps leading zero bytes, and signum 1 keeps the number
            // non-negative.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Supplies the pieces of the license check value: the reader hashes the decoded key text plus
 * prepareEmail's form of the address with md5, masks the digest with xorWithBytes, and
 * Base64-encodes it. xorWithBytes also unmasks the key payload itself, since XOR with the same
 * byte sequence reverses itself.
 */
package de.prinonor.powerfolder.pro.loader;

import de.prinonor.powerfolder.util.Reject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LicenseKeyUtil {

    // Placeholder key bytes, to be replaced with the real ones
    private static final byte[] XOR_BYTES = new byte[]{(byte) 0, (byte) 0,
        (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};

    public static String prepareEmail(String email) {
        email = email.replace('@', '_').replace('.', '_');
        String ret = rightPadString(email, 20, '_');
        return ret.toLowerCase();
    }

    /**
     * Pads the string to 'paramSize' length by adding 'paramChar', or cuts it
     * to that length if it is longer.
     */
    public static String rightPadString(String paramString, int paramSize,
        char paramChar)
    {
        StringBuffer buf = new StringBuffer(paramString);
        if (buf.length() > paramSize) {
            // Returns a cut of the original string; a string of exactly paramSize characters comes
            // back unchanged through the else branch.
            return paramString.substring(0, paramSize);
        } else {
            while (buf.length() < paramSize) {
                buf.append(paramChar);
            }
        }
        return (buf.toString());
    }

    /**
     * XOR's bytes with internal byte sequence
     */
    public static byte[] xorWithBytes(byte[] input) {
        Reject.ifNull(input, "input is null");
        byte[] result = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            // The key index wraps by modulo, so input of any length works, and the input array
            // itself is not modified.
            byte b = XOR_BYTES[i % XOR_BYTES.length];
            result[i] = (byte) (input[i] ^ b);
        }
        return result;
    }

    public static byte[] md5(byte[] data) {
        return getMd5Digest().digest(data);
    }

    private static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }

}

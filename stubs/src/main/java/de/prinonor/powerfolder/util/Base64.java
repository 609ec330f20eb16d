// Stand-in for the host client's Base64: java.util.Base64 under the host's method names.
package de.prinonor.powerfolder.util;

public class Base64 {

    public static byte[] decode(String string) {
        return java.util.Base64.getMimeDecoder().decode(string);
    }

    public static String encodeBytes(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}

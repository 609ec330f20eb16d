// Stand-in for the host client's Convert: UTF-8 and the big-endian int framing.
package de.prinonor.powerfolder.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Convert {

    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public static byte[] convert2Bytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16),
            (byte) (value >>> 8), (byte) value};
    }
}

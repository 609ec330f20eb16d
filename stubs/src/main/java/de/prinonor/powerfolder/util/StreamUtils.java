// Stand-in for the host client's StreamUtils: reads the int framing and copies streams.
package de.prinonor.powerfolder.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static int readInt(InputStream in) throws IOException {
        return new DataInputStream(in).readInt();
    }

    public static long copyToStream(InputStream in, OutputStream out) throws IOException {
        return in.transferTo(out);
    }
}

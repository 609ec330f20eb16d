// Stand-in for the host client's ByteSerializer: Java serialization, optionally compressed.
package de.prinonor.powerfolder.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class ByteSerializer {

    /**
     * @param padding
     *            a block size to pad the data to with trailing zeros, or -1 for none.
     */
    public byte[] serialize(Serializable object, boolean compress, int padding)
        throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutputStream out = compress ? new DeflaterOutputStream(bytes) : bytes;
        try (ObjectOutputStream objectOut = new ObjectOutputStream(out)) {
            objectOut.writeObject(object);
        }
        if (padding > 0) {
            while (bytes.size() % padding != 0) {
                bytes.write(0);
            }
        }
        return bytes.toByteArray();
    }

    public static Object deserializeStatic(byte[] data, boolean compressed)
        throws IOException, ClassNotFoundException
    {
        InputStream in = new ByteArrayInputStream(data);
        // The data tells if it is compressed: a plain stream starts with the magic 0xACED.
        if (data.length < 2 || data[0] != (byte) 0xAC || data[1] != (byte) 0xED) {
            in = new InflaterInputStream(in);
        }
        try (ObjectInputStream objectIn = new ObjectInputStream(in)) {
            return objectIn.readObject();
        }
    }

    public byte[] read(InputStream in, int size) throws IOException {
        byte[] buffer = new byte[size];
        new DataInputStream(in).readFully(buffer);
        return buffer;
    }
}

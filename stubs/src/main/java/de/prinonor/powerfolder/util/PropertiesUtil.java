// Stand-in for the host client's PropertiesUtil: stores properties to a file.
package de.prinonor.powerfolder.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class PropertiesUtil {

    public static void saveConfig(Path file, Properties properties, String header)
        throws IOException
    {
        try (OutputStream out = Files.newOutputStream(file)) {
            properties.store(out, header);
        }
    }
}

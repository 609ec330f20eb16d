// Stand-in for the host client's ConfigurationLoader: reads a config shipped on the class path.
package de.prinonor.powerfolder.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigurationLoader {

    public static Properties loadPreConfigFromClasspath(String filename) throws IOException {
        try (InputStream in = Thread.currentThread().getContextClassLoader()
            .getResourceAsStream(filename))
        {
            if (in == null) {
                return null;
            }
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        }
    }
}

// Stand-in for the host client's Util: char array conversion and the HTTP client setup.
package de.prinonor.powerfolder.util;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.net.HTTPProxySettings;

import org.apache.http.impl.client.HttpClientBuilder;

public class Util {

    public static char[] toCharArray(String string) {
        return string == null ? null : string.toCharArray();
    }

    public static String toString(char[] chars) {
        return chars == null ? null : new String(chars);
    }

    public static HttpClientBuilder createHttpClientBuilder(Controller controller) {
        HttpClientBuilder builder = HttpClientBuilder.create();
        HTTPProxySettings.configure(builder, controller);
        return builder;
    }
}

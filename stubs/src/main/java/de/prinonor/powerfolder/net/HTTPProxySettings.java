// Stand-in for the host client's HTTPProxySettings: the HTTP proxy from the settings.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.util.StringUtils;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.HttpClientBuilder;

public class HTTPProxySettings {

    public static boolean useProxy(Controller controller) {
        return StringUtils.isNotBlank(ConfigurationEntry.HTTP_PROXY_HOST.getValue(controller));
    }

    public static void configure(HttpClientBuilder builder, Controller controller) {
        if (!useProxy(controller)) {
            return;
        }
        HttpHost proxy = new HttpHost(ConfigurationEntry.HTTP_PROXY_HOST.getValue(controller),
            ConfigurationEntry.HTTP_PROXY_PORT.getValueInt(controller));
        builder.setProxy(proxy);
        String username = ConfigurationEntry.HTTP_PROXY_USERNAME.getValue(controller);
        if (StringUtils.isNotBlank(username)) {
            BasicCredentialsProvider credentials = new BasicCredentialsProvider();
            credentials.setCredentials(new AuthScope(proxy), new UsernamePasswordCredentials(
                username, ConfigurationEntry.HTTP_PROXY_PASSWORD.getValue(controller)));
            builder.setDefaultCredentialsProvider(credentials);
        }
    }
}

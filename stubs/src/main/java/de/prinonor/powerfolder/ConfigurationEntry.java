// Stand-in for the host client's ConfigurationEntry: the host's settings, read and written by key with defaults.
package de.prinonor.powerfolder;

public enum ConfigurationEntry {
    AUTO_CONNECT("auto.connect", "true"),
    AUTO_SETUP_ACCOUNT_FOLDERS("setup.account.folders", "false"),
    DIST_NAME("dist.name", "Client"),
    DOWNLOAD_AUTO_CLEANUP_FREQUENCY("download.auto.cleanup.frequency", "0"),
    UPLOAD_AUTO_CLEANUP_FREQUENCY("upload.auto.cleanup.frequency", "0"),
    HTTP_PROXY_HOST("http.proxy.host", ""),
    HTTP_PROXY_PORT("http.proxy.port", "0"),
    HTTP_PROXY_USERNAME("http.proxy.username", ""),
    HTTP_PROXY_PASSWORD("http.proxy.password", ""),
    NET_BIND_ADDRESS("net.bindaddress", ""),
    NET_BIND_RANDOM_PORT("net.bindrandomport", "false"),
    NET_PORT("net.port", "1337"),
    NET_RELAY_NODE_ID("net.relay.node.id", ""),
    PLUGINS("plugins", ""),
    PROVIDER_BUY_URL("provider.url.buy", ""),
    PROVIDER_CONTACT_URL("provider.url.contact", ""),
    SERVER_NODE_ID("server.node.id", ""),
    SERVER_NAME("server.name", "Server"),
    SERVER_HOST("server.host", ""),
    SERVER_WEB_URL("server.web.url", ""),
    SERVER_WEBSOCKET_URI("server.websocket.uri", ""),
    SERVER_CONNECTION_URLS("server.connection.urls", ""),
    SERVER_CONNECT_NO_PASSWORD_ALLOWED("server.connect.nopassword.allowed", "false"),
    SERVER_CONNECT_REMEMBER_PASSWORD_ALLOWED("server.connect.rememberpassword.allowed", "true"),
    SERVER_HTTP_TUNNEL_RPC_URL("server.http.tunnel.url", ""),
    SERVER_IDP_DISCO_FEED_URL("server.idp.disco.feed.url", ""),
    SERVER_IDP_LAST_CONNECTED("server.idp.last.connected", ""),
    SERVER_IDP_LAST_CONNECTED_ECP("server.idp.last.connected.ecp", ""),
    TRANSFERS_MAX_FILE_CHUNK_SIZE("transfers.max.file.chunk.size", "1048576");

    private final String configKey;
    private final String defaultValue;

    ConfigurationEntry(String configKey, String defaultValue) {
        this.configKey = configKey;
        this.defaultValue = defaultValue;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getValue(Controller controller) {
        return controller.getConfig().getProperty(configKey, defaultValue);
    }

    public boolean getValueBoolean(Controller controller) {
        return Boolean.parseBoolean(getValue(controller).trim());
    }

    public int getValueInt(Controller controller) {
        return Integer.parseInt(getValue(controller).trim());
    }

    public String[] getValueArray(Controller controller) {
        return getValue(controller).split(",");
    }

    public boolean hasValue(Controller controller) {
        return controller.getConfig().containsKey(configKey);
    }

    public void setValue(Controller controller, String value) {
        controller.getConfig().setProperty(configKey, value);
    }

    public void setValue(Controller controller, int value) {
        setValue(controller, String.valueOf(value));
    }
}

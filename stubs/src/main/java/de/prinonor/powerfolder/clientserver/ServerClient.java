// Stand-in for the host client's ServerClient: the server node and its endpoints from the settings; the account and licence server refuses always.
package de.prinonor.powerfolder.clientserver;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.util.StringUtils;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ServerClient extends PFComponent {

    private static final String TEMP_SERVER_ID = "temp-server";

    private final Member tempServer;
    private HTTPTunnelEndpoint httpTunnelEndpoint;
    private ClientWebSocketEndpoint clientWebSocketEndpoint;

    public ServerClient(Controller controller) {
        super(controller);
        tempServer = new Member(controller, new MemberInfo("Server", TEMP_SERVER_ID));
    }

    /**
     * @return the server node from the settings, or a temporary node if none is set.
     */
    public Member getServer() {
        String id = ConfigurationEntry.SERVER_NODE_ID.getValue(getController());
        if (StringUtils.isBlank(id)) {
            return tempServer;
        }
        MemberInfo info = new MemberInfo(ConfigurationEntry.SERVER_NAME.getValue(getController()), id);
        String host = ConfigurationEntry.SERVER_HOST.getValue(getController());
        if (StringUtils.isNotBlank(host)) {
            int colon = host.lastIndexOf(':');
            info.setConnectAddress(new InetSocketAddress(host.substring(0, colon),
                Integer.parseInt(host.substring(colon + 1))));
        }
        Member server = getController().getNodeManager().getNode(info, true);
        server.setServer(true);
        return server;
    }

    public static boolean isTempServerNode(Member node) {
        return TEMP_SERVER_ID.equals(node.getId());
    }

    public Collection<Member> getServersInCluster() {
        Member server = getServer();
        return isTempServerNode(server) ? Collections.emptyList()
            : Collections.singletonList(server);
    }

    public boolean isFederatedServer(Member node) {
        return false;
    }

    public ServerClient getChildClient(Member node) {
        return null;
    }

    public String getHTTPTunnelURL() {
        return ConfigurationEntry.SERVER_HTTP_TUNNEL_RPC_URL.getValue(getController());
    }

    public URI getClientWebSocketURI(String nodeId) {
        return URI.create(ConfigurationEntry.SERVER_WEBSOCKET_URI.getValue(getController()));
    }

    public boolean isConnected() {
        return getServer().isConnected();
    }

    /**
     * On the server node of the settings: opens the HTTP tunnel and client websocket endpoints
     * the settings give, relaying to this node's listener.
     */
    public void startEndpoints() {
        String serverId = ConfigurationEntry.SERVER_NODE_ID.getValue(getController());
        if (!getMySelf().getId().equals(serverId)) {
            return;
        }
        String webSocketURI = ConfigurationEntry.SERVER_WEBSOCKET_URI.getValue(getController());
        int maxMessageSize = 2
            * ConfigurationEntry.TRANSFERS_MAX_FILE_CHUNK_SIZE.getValueInt(getController());
        try {
            if (StringUtils.isNotBlank(getHTTPTunnelURL())) {
                httpTunnelEndpoint = new HTTPTunnelEndpoint(getHTTPTunnelURL());
            }
            if (StringUtils.isNotBlank(webSocketURI)) {
                clientWebSocketEndpoint = new ClientWebSocketEndpoint(URI.create(webSocketURI),
                    getMySelf().getInfo().getConnectAddress(), maxMessageSize);
            }
        } catch (Exception e) {
            logSevere("Unable to open the server endpoints: " + e);
        }
    }

    public void stopEndpoints() {
        if (httpTunnelEndpoint != null) {
            httpTunnelEndpoint.stop();
            httpTunnelEndpoint = null;
        }
        if (clientWebSocketEndpoint != null) {
            clientWebSocketEndpoint.stop();
            clientWebSocketEndpoint = null;
        }
    }

    // Account and licence server: not here, every request is refused. ****************

    public String getUsername() {
        return null;
    }

    public String getPasswordClearText() {
        return null;
    }

    public boolean login(String username, char[] password) {
        logWarning("Login refused: no account server");
        return false;
    }

    public boolean register(String username, String password, boolean newsletter) {
        logWarning("Registration refused: no account server");
        return false;
    }

    /**
     * @return null: the licence keys of the account are refused.
     */
    public List<String> getLicenseKeyContents(String username, String password) {
        return null;
    }

    public boolean supportsWebRegistration() {
        return StringUtils.isNotBlank(ConfigurationEntry.SERVER_WEB_URL.getValue(getController()));
    }

    public boolean supportsRecoverPassword() {
        return supportsWebRegistration();
    }

    public String getWebURL(String path, boolean withCredentials) {
        return ConfigurationEntry.SERVER_WEB_URL.getValue(getController()) + path;
    }

    public String getRecoverPasswordURL() {
        return getWebURL("/recover", false);
    }

    public String getServerString() {
        return getServer().getNick();
    }

    public boolean showServerInfo() {
        return !isTempServerNode(getServer());
    }

    public void loadConfigURL(String configURL) {
        logWarning("Not loading config from " + configURL + ": no account server");
    }
}

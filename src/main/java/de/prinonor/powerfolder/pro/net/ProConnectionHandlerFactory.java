/*
 * Picks and builds connections to other nodes by trying transports in a fixed order and returning
 * the first handler that initializes. The MemberInfo variant of tryToConnect can try websocket,
 * direct UDT, TCP, UDT rendezvous, relayed and HTTP-tunnel attempts. The address variant tries
 * only direct UDT, TCP and the HTTP tunnel. Configuration or plugin checks decide which attempts
 * run, and each failure is recorded so that one ConnectionException can describe them all. The
 * create methods wrap open sockets in handlers, which get the shared EncryptionPlugin except for
 * the D2D socket handler, and shut a handler down if its init fails.
 */
package de.prinonor.powerfolder.pro.net;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.clientserver.ServerClient;
import de.prinonor.powerfolder.d2d.D2DSocketConnectionHandler;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.net.AbstractRelayedConnectionHandler;
import de.prinonor.powerfolder.net.AbstractUDTSocketConnectionHandler;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.net.ConnectionHandler;
import de.prinonor.powerfolder.net.ConnectionHandlerFactory;
import de.prinonor.powerfolder.net.HTTPProxySettings;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;
import de.prinonor.powerfolder.pro.relay.ClientWebSocketConnectionHandler;
import de.prinonor.powerfolder.pro.relay.HTTPConnectionHandler;
import de.prinonor.powerfolder.pro.relay.HTTPConnectionPlugin;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.net.NetworkUtil;
import de.prinonor.powerfolder.util.net.UDTSocket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * The factory class to produce connections for the pro version.
 * 
 * @see de.prinonor.powerfolder.net.ConnectionHandlerFactory
 */
public class ProConnectionHandlerFactory extends ConnectionHandlerFactory {

    /**
     * Passed to every encrypted socket, relayed, UDT, HTTP and websocket handler this factory
     * builds; the constructor also takes the controller from it, so a null plugin fails at
     * construction.
     */
    private EncryptionPlugin plugin;

    public ProConnectionHandlerFactory(EncryptionPlugin plugin) {
        super(plugin.getController());
        this.plugin = plugin;
    }

    /**
     * Tries to connect to the specified node.
     * 
     * @param member
     *            the node to connect to
     * @return a valid encrypted connection to the specified node.
     * @throws ConnectionException
     *             if it did not work.
     */
    @Override
    public ConnectionHandler tryToConnect(MemberInfo member)
        throws ConnectionException
    {
        // The address counts as invalid when the member has no connect address, that address has
        // no resolved InetAddress, or NetworkUtil.isNullIP flags it. An invalid address skips
        // direct UDT, TCP and UDT rendezvous, but websocket, relayed and HTTP-tunnel attempts are
        // still made.
        boolean addressInvalid = true;
        if (member.getConnectAddress() != null) {
            if (member.getConnectAddress().getAddress() != null
                && !NetworkUtil.isNullIP(member.getConnectAddress()
                    .getAddress()))
            {
                addressInvalid = false;
            }
        }

        // Filled with the member, the tries summary and the joined reasons once every applicable
        // attempt has failed.
        final String problemFormat = "Unable to connect to %s. " +
                "%s. " +
                "Reason: %s";

        // Each failed attempt appends its name plus ", " here and a "... | " entry to reasons. For
        // example, websocket then TCP failing gives "Tried: websocket, TCP, " before the trailing
        // comma is stripped. If no transport applied, the message reads just "Tried: " with empty
        // reasons.
        String tries = "Tried: ";
        StringBuilder reasons = new StringBuilder();

        // Websocket (Cloudy)
        boolean hasWs = false;
        // Websocket is tried first, and only when the target equals one of the servers in the OS
        // client's cluster; for any other member hasWs stays false.
        if (useWebSocketConnection()) {
            for (Member serv : getController().getOSClient().getServersInCluster()) {
                if (serv.getInfo().equals(member)) {
                    hasWs = true;
                    break;
                }
            }
            if (hasWs) {
                try {
                    // A success returns immediately, so later transports are only reached after a
                    // ConnectionException. This pattern repeats for each transport below, and
                    // other exception types propagate out of tryToConnect.
                    return tryToConnectWebSocket(member);
                } catch (ConnectionException e) {
                    tries += "websocket, ";
                    reasons.append("Unable to establish websocket connection to ")
                            .append(member).append(". ")
                            .append(member.getConnectAddress()).append(": ")
                            .append(e).append(" | ");
                    logFine("Unable to establish websocket connection to "
                            + member + ". " + member.getConnectAddress() + ": "
                            + e);
                }
            }
        }

        // Try UDT Direct
        if (!addressInvalid) {
            // Direct UDT depends on the UDTConnectionPlugin being present and enabled, and when it
            // is, it runs ahead of TCP.
            if (useUDTDirectConnections()) {
                try {
                    return tryToConnectUDTDirect(member.getConnectAddress());
                } catch (ConnectionException e) {
                    tries += "directUDT, ";
                    reasons.append("Unable to establish direct UDT connection to "
                                    + member
                        + ". "
                        + member.getConnectAddress()
                        + ": " + e + " | ");
                    logFine("Unable to establish direct UDT connection to "
                        + member + ". " + member.getConnectAddress() + ": " + e);
                }
            }
            // Plain TCP is tried here only when HTTP is not preferred. Otherwise the same attempt
            // is postponed until after the relay and tunnel attempts, because the two TCP blocks
            // test opposite values of preferHTTPoverTCP.
            if (useTCPConnection() && !preferHTTPoverTCP()) {
                // Try TCP
                try {
                    return tryToConnectTCP(member.getConnectAddress());
                } catch (ConnectionException e) {
                    tries += "TCP, ";
                    reasons.append("Unable to establish direct connection to "
                        + member.getConnectAddress() + ": " + e.toString()
                        + " | ");
                    if (isFiner()) {
                        logFiner("Unable to establish direct connection to "
                            + member.getConnectAddress() + ": " + e.toString());
                        logFiner(e);
                    }
                }
            }
        }

        // Try UDT Rendezvous
        if (useRelayedTunneledConnection(member)) {
            // The relay and tunnel attempts run only when useRelayedTunneledConnection allows them
            // for this member. Inside this block, UDT rendezvous also needs UDT enabled and a
            // valid address.
            if (useUDTConnections()) {
                if (!addressInvalid) {
                    try {
                        return tryToConnectUDTRendezvous(member);
                    } catch (ConnectionException e) {
                        tries += "natUDT, ";
                        reasons.append("Unable to establish UDT connection to "
                            + member.nick + ": " + e.toString() + " | ");
                        logFiner("Unable to establish UDT connection to "
                            + member.nick + ": " + e.toString());
                    }
                }
            }

            // Try Simple Relayed Connection
            if (useRelayedConnections()) {
                try {
                    // Unlike rendezvous, the relayed attempt does not check addressInvalid.
                    return tryToConnectRelayed(member);
                } catch (ConnectionException e) {
                    tries += "relayed, ";
                    reasons.append("Unable to establish relayed connection to "
                        + member.nick + ": " + e.toString() + " | ");
                    if (isFiner()) {
                        logFiner("Unable to establish relayed connection to "
                            + member.nick + ": " + e.toString());
                    }
                }
            }

            // Try ENCRYPTED, relayed Connection via HTTP.
            if (useHTTPConnections()) {
                Member node = member.getNode(getController(), false);
                // The HTTP tunnel is only used toward nodes known locally as servers. An unknown
                // member (null node) or a non-server is skipped and is not added to tries or
                // reasons.
                if (node == null || !node.isServer()) {
                    // Only try HTTP tunnel if member is a server
                    if (isFine()) {
                        logFine("Skipping HTTP connection to " + member);
                    }
                } else {
                    try {
                        // Defaults to the configured tunnel URL. For a federated server whose
                        // child client publishes its own tunnel URL, that URL is used instead.
                        String serverURL = ConfigurationEntry.SERVER_HTTP_TUNNEL_RPC_URL.getValue(getController());
                        // Try Cloudy tunnel
                        if (getController().getOSClient().isFederatedServer(node))
                        {
                            ServerClient cc = getController().getOSClient()
                                .getChildClient(node);
                            if (cc != null && cc.getHTTPTunnelURL() != null) {
                                serverURL = cc.getHTTPTunnelURL();
                                logFine("Connecting to " + node + " using tunnel: "
                                    + serverURL);
                            }
                        }
                        // The catch below takes any Exception, not only ConnectionException, so
                        // errors while looking up the tunnel URL are also recorded as an
                        // HTTPTunnel failure instead of escaping.
                        return tryToConnectHTTP(serverURL,
                            member.getConnectAddress());
                    } catch (Exception e) {
                        tries += "HTTPTunnel, ";
                        reasons.append("Unable to establish HTTP tunneled connection to "
                                        + member.nick + ": " + e.toString()
                            + " | ");
                        if (isFiner()) {
                            logFiner("Unable to establish HTTP tunneled connection to "
                                + member.nick + ": " + e.toString());
                        }
                    }
                }
            }
        }

        // Try TCP if preferHTTPoverTCP
        // Try Late TCP Connection
        if (!addressInvalid && useTCPConnection() && preferHTTPoverTCP()) {
            // Late TCP runs only when a proxy makes HTTP preferred, which turns TCP into the last
            // resort after the HTTP tunnel.
            try {
                return tryToConnectTCP(member.getConnectAddress());
            } catch (ConnectionException e) {
                tries += "TCP, ";
                reasons.append("Unable to establish direct connection to "
                                + member.getConnectAddress() + ": "
                    + e.toString() + " | ");
                if (isFiner()) {
                    logFiner("Unable to establish direct connection to "
                        + member.getConnectAddress() + ": " + e.toString());
                    logFiner(e);
                }
            }
        }

        // Strips the trailing ", " left by the last tried method.
        if (tries.endsWith(", ")) {
            tries = tries.substring(0, tries.length() - 2);
        }

        // Reached only after every applicable attempt failed or none applied. Here reasons keep
        // their final " | " separator, while tries has already been trimmed.
        throw new ConnectionException(String.format(problemFormat,
                member, tries, reasons));
    }    

    /**
     * Tries to connect to the specified host. Excluded relayed connections.
     */
    @Override
    public ConnectionHandler tryToConnect(InetSocketAddress dest,
        boolean notifyErrors) throws ConnectionException
    {
        return tryToConnect(dest);
    }

    /**
     * Tries to connect to the specified host. Excluded relayed connections.
     */
    @Override
    public ConnectionHandler tryToConnect(InetSocketAddress dest)
        throws ConnectionException
    {
        // Uses the same validity rule as the member variant, applied to dest itself; a null dest
        // throws a NullPointerException at this point.
        boolean addressInvalid = true;
        if (dest.getAddress() != null) {
            if (dest.getAddress() != null
                && !NetworkUtil.isNullIP(dest.getAddress()))
            {
                addressInvalid = false;
            }
        }

        // Tries only address-based transports, in this order: direct UDT, early TCP, HTTP tunnel,
        // then late TCP. Websocket, UDT rendezvous and relayed attempts need a MemberInfo and are
        // not made here.
        final String problemFormat = "Unable to connect to %s via %s" +
                " Reason: %s";

        // Unlike the member variant, the summary starts empty and both lists are trimmed at the
        // end. For example, "directUDT, TCP, " becomes "directUDT, TCP" and reasons "a | b | "
        // become "a | b".
        String tries = "";
        StringBuilder reasons = new StringBuilder();

        // Try UDT Direct
        if (useUDTDirectConnections() && !addressInvalid) {
            try {
                return tryToConnectUDTDirect(dest);
            } catch (ConnectionException e) {
                tries += "directUDT, ";
                reasons.append("Unable to establish direct UDT connection to "
                                + dest + ": " + e + " | ");
                logFine("Unable to establish direct UDT connection to " + dest
                    + ": " + e.getMessage(), e);
            }
        }

        // Try TCP
        if (useTCPConnection() && !addressInvalid && !preferHTTPoverTCP()) {
            try {
                return tryToConnectTCP(dest);
            } catch (ConnectionException e) {
                tries += "TCP, ";
                reasons.append("Unable to establish direct connection to "
                                + dest + ": " + e.toString()
                    + " | ");
                if (isFiner()) {
                    logFiner("Unable to establish direct connection to " + dest
                        + ": " + e.toString());
                }
            }
        }

        // Try ENCRYPTED, relayed Connection via HTTP.
        if (useHTTPConnections() && useRelayedTunneledConnection(dest.getAddress()))
        {
            // Always uses the configured tunnel URL, since there is no Member to check for a
            // federated child client. This attempt does not depend on addressInvalid.
            try {
                String serverURL = ConfigurationEntry.SERVER_HTTP_TUNNEL_RPC_URL.getValue(getController());
                return tryToConnectHTTP(serverURL, dest);
            } catch (Exception e) {
                tries += "HTTPTunnel, ";
                reasons.append("Unable to establish HTTP tunneled connection to "
                                + dest + ": " + e.toString()
                    + " | ");
                if (isFiner()) {
                    logFiner("Unable to establish HTTP tunneled connection to "
                        + dest + ": " + e.toString());
                }
            }
        }

        // Try TCP if preferHTTPoverTCP
        // Try Late TCP Connection
        if (useTCPConnection() && !addressInvalid && preferHTTPoverTCP()) {
            try {
                return tryToConnectTCP(dest);
            } catch (ConnectionException e) {
                tries += "TCP, ";
                reasons.append("Unable to establish direct connection to "
                                + dest + ": " + e.toString()
                    + " | ");
                if (isFiner()) {
                    logFiner("Unable to establish direct connection to " + dest
                        + ": " + e.toString());
                }
            }
        }
        
        if (tries.endsWith(", ")) {
            tries = tries.substring(0, tries.length() - 2);
        }

        // Drops the final " | " separator; the length check leaves an empty builder untouched.
        if (reasons.length() > 3) {
            reasons.setLength(reasons.length() - 3);
        }

        throw new ConnectionException(String.format(problemFormat, dest,
                tries, reasons));
    }

    @Override
    public ConnectionHandler createAndInitSocketConnectionHandler(
        final Socket socket, boolean d2dConnection)
        throws ConnectionException
    {
        // d2dConnection selects the D2D handler, which is built without the encryption plugin;
        // every other socket gets an EncryptedSocketConnectionHandler.
        ConnectionHandler handler;
        if (d2dConnection) {
            handler = new D2DSocketConnectionHandler(getController(), socket);
        } else {
            handler = new EncryptedSocketConnectionHandler(getController(),
                plugin, socket);
        }
        try {
            // If init fails, the handler is shut down before the exception is rethrown, so callers
            // never receive a half-initialized handler and have nothing to clean up.
            handler.init();
            return handler;
        } catch (ConnectionException e) {
            handler.shutdown();
            throw e;
        }
    }

    @Override
    public AbstractRelayedConnectionHandler createRelayedConnectionHandler(
        MemberInfo target, long connId, Member relay)
    {
        // Returned without calling init, unlike the socket and UDT factories in this class.
        return new EncryptedRelayedConnectionHandler(getController(), target,
            connId, relay, plugin);
    }

    @Override
    public AbstractUDTSocketConnectionHandler createAndInitUDTSocketConnectionHandler(
        UDTSocket socket) throws ConnectionException
    {
        // Follows the same init-or-shutdown pattern as the socket variant. UDTConnectionListener's
        // acceptor calls this method through the IO provider's factory for each accepted UDT
        // socket.
        AbstractUDTSocketConnectionHandler handler = new EncryptedUDTConnectionHandler(
            getController(), plugin, socket);
        try {
            handler.init();
            return handler;
        } catch (ConnectionException e) {
            handler.shutdown();
            throw e;
        }
    }
    
    // Helper methods *********************************************************

    /**
     * Connects directly via UDT to the given address.
     * 
     * @param address
     *            the remote address
     * @return the initialized connection handler
     * @throws ConnectionException
     *             if UDT is not supported or the connection failed
     */
    protected ConnectionHandler tryToConnectUDTDirect(InetSocketAddress address)
        throws ConnectionException
    {
        // Support is checked before the null check, so an unsupported platform reports this
        // failure even for a null address.
        if (!UDTSocket.isSupported()) {
            throw new ConnectionException(
                "UDT not supported, unable to connect to " + address);
        }
        Reject.ifNull(address, "Remote address is null");

        UDTSocket socket = new UDTSocket();
        try {
            NetworkUtil.setupSocket(socket, address, getController());
            socket.connect(address);

            // A ConnectionException from handler creation propagates unchanged, and that factory
            // has already shut the handler down. Only IOExceptions from setup or connect reach the
            // catch, which closes the socket and wraps the error.
            return createAndInitUDTSocketConnectionHandler(socket);
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException e1) {
                // A failed close is only logged, so the original connect error is the one
                // reported.
                logFiner(e1.toString());
            }
            throw new ConnectionException("Unable to connect by UDT to: "
                + address + ". " + e, e);
        }
    }

    /**
     * Builds a handler that reaches targetAddress through the given tunnel URL and initializes it;
     * a failing init shuts the handler down and rethrows.
     */
    protected ConnectionHandler tryToConnectHTTP(String httpTunnelURL,
        InetSocketAddress targetAddress) throws ConnectionException
    {
        ConnectionHandler conHan = null;
        try {
            if (isFiner()) {
                logFiner("Trying HTTP-tunneled connection to " + targetAddress);
            }
            conHan = new HTTPConnectionHandler(getController(), plugin,
                targetAddress, httpTunnelURL);
            conHan.init();
            return conHan;
        } catch (ConnectionException e) {
            if (isFiner()) {
                logFiner("Unable to establish HTTP connection to "
                    + targetAddress);
            }
            conHan.shutdown();
            throw e;
        }
    }

    /**
     * Tries to connect via WebSocket. The member info must match the
     * corresponding cluster server.
     * 
     * @param member
     *            the node to connect to
     */
    protected ConnectionHandler tryToConnectWebSocket(MemberInfo member)
        throws ConnectionException
    {
        // The websocket URI comes from the OS client, keyed by the member id. The handler is then
        // initialized and its reported identity is logged at info level; on failure it is shut
        // down before the exception is rethrown.
        Reject.ifNull(member, "Node");
        // Acquire the websocket URI of the node
        URI webSocketURI = getController().getOSClient().getClientWebSocketURI(
            member.getId());
        ConnectionHandler conHan = null;
        try {
            if (isFine()) {
                logFine("Trying websocket connection to " + webSocketURI);
            }
            conHan = new ClientWebSocketConnectionHandler(getController(),
                plugin, member, webSocketURI);

            conHan.init();
            if (isInfo()) {
                logInfo("Websocket connected to "
                        + conHan.getIdentity().getMemberInfo() + " via "
                        + webSocketURI);
            }
            return conHan;
        } catch (ConnectionException e) {
            if (isWarning()) {
                logWarning("Unable to establish websocket connection to "
                                + member + ": " + e.getMessage());
            }
            conHan.shutdown();
            throw e;
        }
    }

    /**
     * Helper method to load the setting {@link ConfigurationProEntry#NET_USE_TCP_CONNECTION} .
     * 
     * @return if TCP/IP connections should be made by this node.
     */
    private boolean useTCPConnection() {
        return ConfigurationProEntry.NET_USE_TCP_CONNECTION
            .getValueBoolean(getController());
    }
    
    /**
     * Helper method to load the setting {@link ConfigurationProEntry#NET_USE_WEBSOCKET_CONNECTION} .
     * 
     * @return if websocket connections should be made by this node.
     */
    private boolean useWebSocketConnection() {
        return ConfigurationProEntry.NET_USE_WEBSOCKET_CONNECTION
            .getValueBoolean(getController());
    }

    /**
     * Checks whether the HTTP connection plugin is enabled and this node is
     * not in LAN-only mode.
     * 
     * @return if HTTP connections are allowed on this node
     */
    private boolean useHTTPConnections() {
        // HTTP needs three things: the HTTP connection plugin registered, that plugin enabled in
        // the plugin manager, and the node not in LAN-only mode. A missing plugin yields false
        // rather than an error.
        HTTPConnectionPlugin httpPlugin = HTTPConnectionPlugin
            .getInstance(getController());
        return httpPlugin != null
            && getController().getPluginManager().isEnabled(httpPlugin)
            && !plugin.getController().isLanOnly();
    }

    /**
     * HTTP is preferred over TCP if HTTP connections are allowed and a proxy
     * is in use.
     * 
     * @return true if HTTP over TCP is prefered.
     */
    private boolean preferHTTPoverTCP() {
        // Preferring HTTP moves TCP from before the relay and tunnel attempts to after them, in
        // both tryToConnect variants.
        return useHTTPConnections() && HTTPProxySettings.useProxy(getController());
    }

    /**
     * Returns true if UDT direct connections should be tried as the first
     * connection attempt.
     * 
     * @return true if UDT direct connections should be tried as the first
     *         connection attempt.
     */
    private boolean useUDTDirectConnections() {
        // Ties direct UDT to the UDTConnectionPlugin: with that plugin missing or disabled,
        // neither tryToConnect variant attempts direct UDT.
        UDTConnectionPlugin udtPlugin = UDTConnectionPlugin
            .getInstance(getController());
        return udtPlugin != null
            && getController().getPluginManager().isEnabled(udtPlugin);
    }
}

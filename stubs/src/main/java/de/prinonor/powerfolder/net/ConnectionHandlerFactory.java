// Stand-in for the host client's ConnectionHandlerFactory: makes plain connections to other nodes.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.d2d.D2DSocketConnectionHandler;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.net.UDTSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ThreadLocalRandom;

public class ConnectionHandlerFactory extends PFComponent {

    private static final int CONNECT_TIMEOUT = 30000;

    public ConnectionHandlerFactory(Controller controller) {
        super(controller);
    }

    public ConnectionHandler tryToConnect(MemberInfo member) throws ConnectionException {
        return tryToConnect(member.getConnectAddress());
    }

    public ConnectionHandler tryToConnect(InetSocketAddress dest, boolean notifyErrors)
        throws ConnectionException
    {
        return tryToConnect(dest);
    }

    public ConnectionHandler tryToConnect(InetSocketAddress dest) throws ConnectionException {
        return tryToConnectTCP(dest);
    }

    public ConnectionHandler createAndInitSocketConnectionHandler(Socket socket,
        boolean d2dConnection) throws ConnectionException
    {
        return init(new D2DSocketConnectionHandler(getController(), socket));
    }

    private static <T extends ConnectionHandler> T init(T handler) throws ConnectionException {
        try {
            handler.init();
            return handler;
        } catch (ConnectionException e) {
            handler.shutdown();
            throw e;
        }
    }

    public AbstractRelayedConnectionHandler createRelayedConnectionHandler(MemberInfo target,
        long connId, Member relay)
    {
        throw new UnsupportedOperationException("Relayed connections need the pro plug-in");
    }

    public AbstractUDTSocketConnectionHandler createAndInitUDTSocketConnectionHandler(
        UDTSocket socket) throws ConnectionException
    {
        throw new ConnectionException("UDT connections need the pro plug-in");
    }

    protected ConnectionHandler tryToConnectTCP(InetSocketAddress address)
        throws ConnectionException
    {
        Socket socket = new Socket();
        try {
            socket.connect(address, CONNECT_TIMEOUT);
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException closeProblem) {
                logFiner(closeProblem);
            }
            throw new ConnectionException("Unable to connect to " + address + ": " + e, e);
        }
        return createAndInitSocketConnectionHandler(socket, false);
    }

    /**
     * Needs a server that brokers the NAT traversal; there is none here.
     */
    protected ConnectionHandler tryToConnectUDTRendezvous(MemberInfo member)
        throws ConnectionException
    {
        throw new ConnectionException("No rendezvous server to reach " + member + " by UDT");
    }

    /**
     * Connects through the relay node named in the settings.
     */
    protected ConnectionHandler tryToConnectRelayed(MemberInfo member)
        throws ConnectionException
    {
        Member relay = getController().getNodeManager().getRelay();
        if (relay == null || !relay.isConnected()) {
            throw new ConnectionException("No relay connected to reach " + member);
        }
        AbstractRelayedConnectionHandler handler = createRelayedConnectionHandler(member,
            ThreadLocalRandom.current().nextLong(), relay);
        getController().getNodeManager().addRelayedConnectionHandler(handler);
        return init(handler);
    }

    protected boolean useRelayedTunneledConnection(MemberInfo member) {
        return !getController().isLanOnly();
    }

    protected boolean useRelayedTunneledConnection(InetAddress address) {
        return !getController().isLanOnly();
    }

    protected boolean useUDTConnections() {
        return UDTSocket.isSupported();
    }

    protected boolean useRelayedConnections() {
        return StringUtils.isNotBlank(ConfigurationEntry.NET_RELAY_NODE_ID
            .getValue(getController()));
    }
}

// Stand-in for the host client's NodeManager: the known nodes, the TCP listener and the accept of connections.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.event.ListenerSupportFactory;
import de.prinonor.powerfolder.event.MessageListener;
import de.prinonor.powerfolder.event.NodeManagerEvent;
import de.prinonor.powerfolder.event.NodeManagerListener;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Identity;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.RelayedMessage;
import de.prinonor.powerfolder.util.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NodeManager extends PFComponent {

    private final Map<String, Member> nodes = new ConcurrentHashMap<>();
    private final Map<Long, AbstractRelayedConnectionHandler> relayed = new ConcurrentHashMap<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ServerSocket> serverSockets = new CopyOnWriteArrayList<>();
    private final List<Thread> acceptLoops = new CopyOnWriteArrayList<>();
    private final NodeManagerListener listenerSupport = ListenerSupportFactory
        .createListenerSupport(NodeManagerListener.class);
    private volatile boolean started;

    public NodeManager(Controller controller) {
        super(controller);
        nodes.put(controller.getMySelf().getId(), controller.getMySelf());
    }

    /**
     * Opens a listener on each port of the net.port setting and each bind address.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (String port : ConfigurationEntry.NET_PORT.getValue(getController()).split(",")) {
            if (port.trim().equals("0")) {
                continue;
            }
            for (String bind : ConfigurationEntry.NET_BIND_ADDRESS.getValueArray(getController())) {
                openListener(bind.trim(), Integer.parseInt(port.trim()));
            }
        }
        getController().getOSClient().startEndpoints();
        logInfo("Started");
    }

    private void openListener(String bind, int port) {
        try {
            ServerSocket serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(StringUtils.isBlank(bind) ? new InetSocketAddress(port)
                : new InetSocketAddress(bind, port));
            serverSockets.add(serverSocket);
            if (serverSockets.size() == 1) {
                getMySelf().getInfo().setConnectAddress(new InetSocketAddress(
                    StringUtils.isBlank(bind) ? "127.0.0.1" : bind, serverSocket.getLocalPort()));
            }
            Thread acceptLoop = new Thread(() -> acceptLoop(serverSocket), "Accept " + port);
            acceptLoop.setDaemon(true);
            acceptLoops.add(acceptLoop);
            acceptLoop.start();
        } catch (IOException e) {
            logSevere("Unable to open listener on port " + port + ": " + e);
        }
    }

    private void acceptLoop(ServerSocket serverSocket) {
        while (started && !serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                acceptConnectionAsynchron(new AbstractAcceptor(getController()) {
                    public String getConnectionInfo() {
                        return String.valueOf(socket.getRemoteSocketAddress());
                    }

                    protected void accept() throws ConnectionException {
                        acceptConnection(getController().getIOProvider()
                            .getConnectionHandlerFactory()
                            .createAndInitSocketConnectionHandler(socket, false));
                    }

                    protected void shutdown() {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            logFiner(e);
                        }
                    }
                });
            } catch (IOException e) {
                logFine("Listener closed: " + e);
            }
        }
    }

    public synchronized void shutdown() {
        started = false;
        getController().getOSClient().stopEndpoints();
        for (ServerSocket serverSocket : serverSockets) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                logFiner(e);
            }
        }
        serverSockets.clear();
        // A closed listener holds its port until its accept returns, so a restart waits for that.
        for (Thread acceptLoop : acceptLoops) {
            try {
                acceptLoop.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        acceptLoops.clear();
        for (Member node : nodes.values()) {
            if (node.isConnected()) {
                node.shutdown();
            }
        }
        logInfo("Stopped");
    }

    public boolean isStarted() {
        return started;
    }

    public Member getMySelf() {
        return getController().getMySelf();
    }

    public Member getNode(MemberInfo info, boolean create) {
        Member node = nodes.get(info.id);
        if (node == null && create) {
            node = nodes.computeIfAbsent(info.id, id -> new Member(getController(), info));
        }
        if (node != null && node.getInfo().getConnectAddress() == null) {
            node.getInfo().setConnectAddress(info.getConnectAddress());
        }
        return node;
    }

    public Collection<Member> getNodesAsCollection() {
        return nodes.values();
    }

    /** @return the relay node named in the settings, or null. */
    public Member getRelay() {
        return nodes.get(ConfigurationEntry.NET_RELAY_NODE_ID.getValue(getController()));
    }

    /** Loads the server node the account server client names. */
    public void loadServerNodes() {
        getController().getOSClient().getServer();
    }

    public boolean isOnLANorConfiguredOnLAN(InetAddress address) {
        return address != null && (address.isLoopbackAddress() || address.isSiteLocalAddress()
            || address.isLinkLocalAddress());
    }

    // Connections ************************************************************

    /**
     * Connects to the node through the connection handler factory.
     */
    public Member connect(MemberInfo info) throws ConnectionException {
        ConnectionHandler handler = getController().getIOProvider()
            .getConnectionHandlerFactory().tryToConnect(info);
        acceptConnection(handler);
        Member node = getNode(handler.getIdentity().getMemberInfo(), true);
        if (!node.isConnected()) {
            throw new ConnectionException("Handshake with " + info + " failed");
        }
        return node;
    }

    public void acceptConnectionAsynchron(AbstractAcceptor acceptor) {
        getController().getIOProvider().startIO(acceptor);
    }

    /**
     * Connects the node of the remote identity through the handler if both sides accept.
     */
    public void acceptConnection(ConnectionHandler handler) {
        Identity identity = handler.getIdentity();
        if (!started || identity == null) {
            handler.shutdown();
            return;
        }
        Member node = getNode(identity.getMemberInfo(), true);
        if (handler.acceptIdentity(node) && handler.acceptHandshake()) {
            ConnectionHandler old = node.getPeer();
            node.setPeer(handler);
            if (old != null && old != handler) {
                old.shutdown();
            }
            logInfo("Connected to " + node.getNick() + " via " + handler);
            listenerSupport.nodeConnected(new NodeManagerEvent(this, node));
        } else {
            logWarning("Connection to " + node.getNick() + " not accepted");
            handler.shutdown();
        }
    }

    public void addRelayedConnectionHandler(AbstractRelayedConnectionHandler handler) {
        relayed.put(handler.getConnectionId(), handler);
    }

    // Events *****************************************************************

    public void nodeDisconnected(Member node) {
        listenerSupport.nodeDisconnected(new NodeManagerEvent(this, node));
    }

    public void friendStateChanged(Member node) {
        if (node.isFriend()) {
            listenerSupport.friendAdded(new NodeManagerEvent(this, node));
        } else {
            listenerSupport.friendRemoved(new NodeManagerEvent(this, node));
        }
    }

    public void addNodeManagerListener(NodeManagerListener listener) {
        ListenerSupportFactory.addListener(listenerSupport, listener);
    }

    public void removeNodeManagerListener(NodeManagerListener listener) {
        ListenerSupportFactory.removeListener(listenerSupport, listener);
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Relayed pieces go to their connection or on to their destination; every other message
     * goes to the message listeners.
     */
    public void messageReceived(Member from, Message message) {
        if (message instanceof RelayedMessage) {
            relay(from, (RelayedMessage) message);
            return;
        }
        for (MessageListener listener : messageListeners) {
            listener.handleMessage(from, message);
        }
    }

    private void relay(Member from, RelayedMessage message) {
        if (!message.destination.equals(getMySelf().getInfo())) {
            Member destination = getNode(message.destination, false);
            if (destination != null) {
                destination.sendMessagesAsynchron(message);
            }
            return;
        }
        AbstractRelayedConnectionHandler handler = relayed.get(message.connectionId);
        if (handler == null) {
            AbstractRelayedConnectionHandler newHandler = getController().getIOProvider()
                .getConnectionHandlerFactory()
                .createRelayedConnectionHandler(message.source, message.connectionId, from);
            relayed.put(message.connectionId, newHandler);
            handler = newHandler;
            getController().getIOProvider().startIO(() -> {
                try {
                    newHandler.init();
                    acceptConnection(newHandler);
                } catch (ConnectionException e) {
                    logWarning("Unable to accept relayed connection: " + e);
                    newHandler.shutdown();
                }
            });
        }
        try {
            handler.receivedRelayed(message.payload);
        } catch (IOException e) {
            logFine("Relayed connection closed: " + e);
        }
    }
}

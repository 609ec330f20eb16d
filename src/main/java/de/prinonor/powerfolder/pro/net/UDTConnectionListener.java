/*
 * Accepts incoming UDT connections on one port and passes each to the node manager. start opens a
 * UDTSocket bound to the chosen interface and port, then runs a low-priority Worker thread that
 * loops on accept. The Worker drops peers outside the LAN when the node is LAN-only and wraps the
 * rest in a UDTSocketAcceptor, which builds a handler through the IO provider's connection
 * factory. shutdown clears the volatile started flag, interrupts the thread and closes the server
 * socket; the Worker then exits at its next loop check or on the socket exception that follows.
 */
package de.prinonor.powerfolder.pro.net;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.net.AbstractAcceptor;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;
import de.prinonor.powerfolder.util.net.UDTSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Listens on UDT for incoming connections.
 */
public class UDTConnectionListener extends PFComponent {
    private Thread myThread;
    private UDTSocket serverSocket;
    /**
     * Volatile because shutdown writes it from another thread while the Worker reads it on every
     * loop pass.
     */
    private volatile boolean started;
    private int port;
    private String interfaceAddress;

    public UDTConnectionListener(Controller controller, int port,
        String interfaceAddress)
    {
        super(controller);
        // A negative port is replaced by the default 1337. Port 0 is kept as is, and getPort later
        // reports the port actually bound.
        if (port < 0) {
            this.port = 1337;
        } else {
            this.port = port;
        }
        this.interfaceAddress = interfaceAddress;
    }

    /**
     * Starts this listener.
     * 
     * @throws ConnectionException
     *             if listener is not started
     */
    public void start() throws ConnectionException
    {
        // Listening on the default 1337 first shuts down the broadcast manager, because both would
        // use the same UDP port (UDT runs over UDP).
        if (port == 1337) {
            logFine("Shutting down broadcast manager to avoid conflict on UDP port "
                + port);
            if (getController().getBroadcastManager() != null) {
                getController().getBroadcastManager().shutdown();
            }
        }
        // An already open socket is reused. A failed open throws before started is set, so no
        // Worker thread is created.
        if (!isServerSocketOpen()) {
            openServerSocket();
        }

        started = true;
        myThread = new Thread(new Worker(), "Listener (UDT) on port " + port);
        myThread.setPriority(Thread.MIN_PRIORITY);
        myThread.start();
    }

    /**
     * Stops this listener. No new connection are accepted.
     */
    public void shutdown() {
        // Order matters: started is cleared before the socket is closed, so a Worker hitting the
        // resulting IOException sees started false and exits quietly instead of logging a severe
        // error.
        started = false;
        if (myThread != null) {
            myThread.interrupt();
        }
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e1) {
                logFiner(e1.toString());
            }
        }
        logFine("Stopped");
    }

    // Helper code ************************************************************

    public int getPort() {
        // Before a socket exists this returns the configured port; once bound it returns the real
        // local port, which differs when 0 asked for a free port.
        return serverSocket != null ? serverSocket.getLocalAddress().getPort()
            : port;
    }

    public InetSocketAddress getAddress() {
        return serverSocket != null ? serverSocket.getLocalAddress() : null;
    }

    private void openServerSocket() throws ConnectionException {
        try {
            logFine("Opening UDT socket for incoming connections on port "
                + port);

            // Determine the InetAddress if an interface address was provided
            InetAddress bindAddr = null;
            // A blank or unresolvable interface address leaves bindAddr null, and
            // InetSocketAddress then uses the wildcard address, so the listener binds on all
            // interfaces.
            if (interfaceAddress != null
                    && !StringUtils.isBlank(interfaceAddress)) {
                try {
                    bindAddr = InetAddress.getByName(interfaceAddress);
                } catch (UnknownHostException e) {
                    logInfo("Bad BIND address: " + interfaceAddress);
                    bindAddr = null;
                }
            }
            // bind to the specified address
            InetSocketAddress bindAddress = new InetSocketAddress(bindAddr, port);

            serverSocket = new UDTSocket();
            serverSocket.bind(bindAddress);
            serverSocket.listen(100);
        } catch (IOException e) {
            // Closes the socket that failed to bind or listen, so the port is free for a retry.
            shutdown();
            throw new ConnectionException(Translation.get(
                "dialog.unable_to_open_port", port + ""), e);
        }
        logInfo("Listening for incoming UDT connections on port " + port);
    }

    private boolean isServerSocketOpen() {
        return serverSocket != null && !serverSocket.isClosed();

    }

    /**
     * Wraps one accepted socket for the node manager's asynchronous accept. Its shutdown closes
     * the raw socket when the connection is not taken over.
     */
    private class UDTSocketAcceptor extends AbstractAcceptor {

        private UDTSocket socket;

        private UDTSocketAcceptor(UDTSocket socket) {
            super(UDTConnectionListener.this.getController());
            Reject.ifNull(socket, "Socket is null");
            this.socket = socket;
        }

        @Override
        public String getConnectionInfo() {
            return socket.getRemoteAddress().toString();
        }

        @Override
        protected void accept() throws ConnectionException {
            if (isFiner()) {
                logFiner("Accepting UDT connection: " + socket);
            }
            acceptConnection(getController().getIOProvider()
                .getConnectionHandlerFactory()
                .createAndInitUDTSocketConnectionHandler(socket));
        }

        @Override
        protected void shutdown() {
            try {
                socket.close();
            } catch (IOException e) {
                logFiner("Unable to close socket from acceptor", e);
            }
        }
    }

    private class Worker implements Runnable {
        @Override
        public void run() {
            // Runs until the thread is interrupted or started is cleared; each pass blocks in
            // accept.
            while (!(Thread.currentThread().isInterrupted()) && started) {
                boolean accept = true;
                try {
                    if (isFiner()) {
                        logFiner("Listening for new connections on "
                            + serverSocket);
                    }
                    final UDTSocket acceptedSocket = serverSocket.accept();
                    // In LAN-only mode a peer is kept only if the node manager treats its address
                    // as on the LAN or configured as LAN; rejected sockets are closed at once.
                    if (getController().isLanOnly()) {
                        accept = getController().getNodeManager()
                            .isOnLANorConfiguredOnLAN(
                                acceptedSocket.getRemoteAddress().getAddress());
                    }

                    if (!accept) {
                        acceptedSocket.close();
                    } else {
                        if (isFiner()) {
                            logFiner("Incoming connection from: "
                                + acceptedSocket.getRemoteAddress().getAddress()
                                + ":"
                                + acceptedSocket.getRemoteAddress().getPort());
                        }
                        getController().getNodeManager().acceptConnectionAsynchron(
                            new UDTSocketAcceptor(acceptedSocket));
                    }
                } catch (SocketException e) {
                    // SocketException is a subclass of IOException and is caught first. It is
                    // taken as the server socket having closed, and it ends the loop whatever the
                    // value of started.
                    logFine("Socket on port " + port + " closed");
                    break;
                } catch (IOException e) {
                    // Any other IOException keeps the loop running while started, so one bad
                    // accept does not stop listening.
                    if (started) {
                        logSevere("Exception while accepting socket: " + e, e);
                    } else {
                        logFine("Socket on port " + port + " closed");
                        break;
                    }
                } catch (RuntimeException e) {
                    // Runtime failures are logged and the loop continues with the next accept.
                    logSevere("Exception while accepting socket: " + e, e);
                }
            }
        }
    }
}

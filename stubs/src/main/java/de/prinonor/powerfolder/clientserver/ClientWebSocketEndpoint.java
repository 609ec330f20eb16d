// Stand-in for the server's client websocket endpoint: relays each binary message, one length-prefixed frame, to the server node's TCP port and each frame back as one binary message.
package de.prinonor.powerfolder.clientserver;

import de.prinonor.powerfolder.util.Convert;
import de.prinonor.powerfolder.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.StatusCode;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.server.WebSocketHandler;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

public class ClientWebSocketEndpoint {

    private final Server server = new Server();

    /**
     * Listens at the host, port and path of the URI; each client session gets its own TCP
     * connection to the node address.
     */
    public ClientWebSocketEndpoint(URI uri, InetSocketAddress nodeAddress,
        int maxMessageSize) throws Exception
    {
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(uri.getHost());
        connector.setPort(uri.getPort());
        server.addConnector(connector);
        ContextHandler context = new ContextHandler(uri.getPath());
        context.setHandler(new WebSocketHandler() {
            @Override
            public void configure(WebSocketServletFactory factory) {
                factory.getPolicy().setMaxBinaryMessageSize(maxMessageSize);
                factory.setCreator((request, response) -> new Relay(nodeAddress));
            }
        });
        server.setHandler(context);
        server.start();
    }

    public void stop() {
        try {
            server.stop();
        } catch (Exception e) {
            // Stopped already
        }
    }

    private static class Relay extends WebSocketAdapter {

        private final InetSocketAddress nodeAddress;
        private Socket socket;

        Relay(InetSocketAddress nodeAddress) {
            this.nodeAddress = nodeAddress;
        }

        @Override
        public void onWebSocketConnect(Session session) {
            super.onWebSocketConnect(session);
            try {
                socket = new Socket(nodeAddress.getAddress(), nodeAddress.getPort());
            } catch (IOException e) {
                session.close(StatusCode.SERVER_ERROR, "Server node not reachable: " + e);
                return;
            }
            Thread reader = new Thread(this::sendFrames, "Client websocket endpoint");
            reader.setDaemon(true);
            reader.start();
        }

        /**
         * Reads length-prefixed frames from the node and sends each as one binary message.
         */
        private void sendFrames() {
            try {
                InputStream in = socket.getInputStream();
                while (true) {
                    int length = StreamUtils.readInt(in);
                    byte[] frame = new byte[Integer.BYTES + length];
                    System.arraycopy(Convert.convert2Bytes(length), 0, frame, 0, Integer.BYTES);
                    new DataInputStream(in).readFully(frame, Integer.BYTES, length);
                    getRemote().sendBytes(ByteBuffer.wrap(frame));
                }
            } catch (IOException | RuntimeException e) {
                if (isConnected()) {
                    getSession().close();
                }
            }
        }

        @Override
        public void onWebSocketBinary(byte[] payload, int offset, int len) {
            try {
                DataInputStream in = new DataInputStream(
                    new ByteArrayInputStream(payload, offset, len));
                byte[] body = new byte[StreamUtils.readInt(in)];
                in.readFully(body);
                socket.getOutputStream().write(payload, offset, Integer.BYTES + body.length);
            } catch (IOException e) {
                getSession().close();
            }
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            super.onWebSocketClose(statusCode, reason);
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                // Closed already
            }
        }
    }
}

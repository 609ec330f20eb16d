/*
 * Checks that a client reaches its server over the websocket path. node() configures the server
 * node to name itself as server, with its own TCP port and free RPC and websocket ports. The
 * client copies those four server entries. Both node managers are started, and the client connects
 * to the server its OS client reports. The test then checks the handler type and encryption, one
 * message in each direction, and non-zero upload and download counters at the client.
 */
package de.prinonor.powerfolder.pro.relay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.BC;
import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.Problem;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionTest;
import de.prinonor.powerfolder.util.Waiter;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A client node reaches the server node through the server's client websocket endpoint.
 */
class ClientWebSocketConnectionTest {

    @TempDir
    Path misc;
    private Controller server;
    private Controller client;

    /**
     * A node on 127.0.0.1 with the encryption plug-in whose server settings are copied from the
     * given node, or name itself (with free endpoint ports) if that is null. Not started.
     */
    static Controller node(String name, Controller server) throws Exception {
        Controller controller = new Controller(name + "-" + System.nanoTime());
        ConfigurationEntry.NET_PORT.setValue(controller, EncryptedConnectionTest.freePort());
        ConfigurationEntry.NET_BIND_ADDRESS.setValue(controller, "127.0.0.1");
        // The server node points the server entries at itself: its own id, its own NET_PORT as
        // host, and separate free ports for the RPC and websocket URLs.
        if (server == null) {
            ConfigurationEntry.SERVER_NODE_ID.setValue(controller, controller.getMySelf().getId());
            ConfigurationEntry.SERVER_HOST.setValue(controller,
                "127.0.0.1:" + ConfigurationEntry.NET_PORT.getValue(controller));
            ConfigurationEntry.SERVER_HTTP_TUNNEL_RPC_URL.setValue(controller,
                "http://127.0.0.1:" + EncryptedConnectionTest.freePort() + "/rpc");
            ConfigurationEntry.SERVER_WEBSOCKET_URI.setValue(controller,
                "ws://127.0.0.1:" + EncryptedConnectionTest.freePort() + "/websocket");
        } else {
            // Copying these four entries points the client at the same endpoints the server was
            // given.
            for (ConfigurationEntry entry : List.of(ConfigurationEntry.SERVER_NODE_ID,
                ConfigurationEntry.SERVER_HOST, ConfigurationEntry.SERVER_HTTP_TUNNEL_RPC_URL,
                ConfigurationEntry.SERVER_WEBSOCKET_URI))
            {
                entry.setValue(controller, entry.getValue(server));
            }
        }
        // The node manager is not started here, so callers can change settings first.
        controller.getPluginManager().setEnabled(new BC(controller), true);
        return controller;
    }

    @AfterEach
    void shutdown() {
        client.shutdown();
        server.shutdown();
    }

    @Test
    void clientReachesServerThroughWebSocket() throws Exception {
        Controller.setMiscFilesLocation(misc);
        // The server starts before the client is built, and the client copies its entries from the
        // running server.
        server = node("server", null);
        server.getNodeManager().start();
        client = node("client", server);
        client.getNodeManager().start();
        BlockingQueue<Message> atServer = new LinkedBlockingQueue<>();
        BlockingQueue<Message> atClient = new LinkedBlockingQueue<>();
        // Both listeners are added before connecting, so neither message can be missed.
        server.getNodeManager().addMessageListener((from, message) -> atServer.add(message));
        client.getNodeManager().addMessageListener((from, message) -> atClient.add(message));

        Member serverAtClient = client.getNodeManager().connect(
            client.getOSClient().getServer().getInfo());

        assertTrue(serverAtClient.getPeer() instanceof ClientWebSocketConnectionHandler);
        assertTrue(serverAtClient.getPeer().isEncrypted());
        serverAtClient.sendMessagesAsynchron(new Problem("to server", false, 1));
        assertEquals("to server", ((Problem) atServer.poll(10, TimeUnit.SECONDS)).message);
        // The server's side of the handshake may still be finishing
        Member clientAtServer = server.getNodeManager().getNode(client.getMySelf().getInfo(), false);
        Waiter waiter = new Waiter(10000L);
        while (!clientAtServer.isConnected() && !waiter.isTimeout()) {
            waiter.waitABit();
        }
        clientAtServer.sendMessagesAsynchron(new Problem("to client", false, 1));
        assertEquals("to client", ((Problem) atClient.poll(10, TimeUnit.SECONDS)).message);
        // Both counters must have moved, which shows the transfer manager counted the client's
        // websocket traffic in each direction.
        assertTrue(client.getTransferManager().getTotalUploadTrafficCounter()
            .getBytesTransferred() > 0);
        assertTrue(client.getTransferManager().getTotalDownloadTrafficCounter()
            .getBytesTransferred() > 0);
    }
}

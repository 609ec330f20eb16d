/*
 * Checks the HTTP tunnel as the client's only way to the server. Before each test both nodes come
 * from the websocket test's helper with the LAN policy set to REQUIRED. The server starts, and the
 * client starts with websocket and TCP switched off. With EF enabled on the client, the connection
 * must use the HTTP handler, be encrypted and deliver a message. With EF disabled the connect must
 * fail, and its list of tried transports must not include HTTPTunnel.
 */
package de.prinonor.powerfolder.pro.relay;

import static de.prinonor.powerfolder.pro.relay.ClientWebSocketConnectionTest.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EF;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.Problem;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;

import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Without websocket and direct TCP, a client node reaches the server node through the server's
 * HTTP tunnel endpoint, if the HTTP plug-in is enabled.
 */
class HTTPConnectionTest {

    @TempDir
    Path misc;
    private Controller server;
    private Controller client;

    @BeforeEach
    void nodes() throws Exception {
        Controller.setMiscFilesLocation(misc);
        server = node("server", null);
        client = node("client", server);
        // The tunnel endpoint is on this machine, so both ends count as on the LAN.
        for (Controller node : new Controller[]{server, client}) {
            // The policy is set on each node's plug-in instance, before either node manager
            // starts.
            EncryptionPlugin.getInstance(node).setLANEncryptionPolicy(EncryptionPolicy.REQUIRED);
        }
        server.getNodeManager().start();
        // Both switches are set before the client's node manager starts, leaving the tunnel as the
        // only path.
        ConfigurationProEntry.NET_USE_WEBSOCKET_CONNECTION.setValue(client, false);
        ConfigurationProEntry.NET_USE_TCP_CONNECTION.setValue(client, false);
        client.getNodeManager().start();
    }

    @AfterEach
    void shutdown() {
        client.shutdown();
        server.shutdown();
    }

    @Test
    void clientReachesServerThroughTunnel() throws Exception {
        // EF is switched on after the client has started.
        client.getPluginManager().setEnabled(new EF(client), true);
        BlockingQueue<Message> atServer = new LinkedBlockingQueue<>();
        server.getNodeManager().addMessageListener((from, message) -> atServer.add(message));

        Member serverAtClient = client.getNodeManager().connect(
            client.getOSClient().getServer().getInfo());

        assertTrue(serverAtClient.getPeer() instanceof HTTPConnectionHandler);
        assertTrue(serverAtClient.getPeer().isEncrypted());
        serverAtClient.sendMessagesAsynchron(new Problem("through the tunnel", false, 1));
        assertEquals("through the tunnel",
            ((Problem) atServer.poll(10, TimeUnit.SECONDS)).message);
    }

    @Test
    void tunnelNotTriedWithHTTPPluginDisabled() {
        client.getPluginManager().setEnabled(new EF(client), false);

        // With websocket, TCP and the tunnel all out, connect has nothing left to try and throws.
        ConnectionException e = assertThrows(ConnectionException.class, () -> client
            .getNodeManager().connect(client.getOSClient().getServer().getInfo()));

        // The message still lists what was tried, so the missing HTTPTunnel entry is a real
        // absence and not a message without a list.
        assertTrue(e.getMessage().contains("Tried: "), e.getMessage());
        assertFalse(e.getMessage().contains("HTTPTunnel"), e.getMessage());
    }
}

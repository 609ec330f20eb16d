/*
 * Covers UDT connections, relayed connections, and the order in which the pro factory tries
 * transports. The helper builds a REQUIRED-policy node and enables GH on request, and every node
 * is shut down after each test. assertMessageArrives proves a connection works by sending a
 * message through the sender's Member for the receiver. The last test reads the tried transports
 * from the exception text, both from NodeManager.connect and straight from the factory.
 */
package de.prinonor.powerfolder.pro.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EF;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.GH;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.Problem;
import de.prinonor.powerfolder.net.ConnectionException;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * UDT, relayed and the order the pro factory tries them in.
 */
class UDTAndRelayedConnectionTest {

    @TempDir
    Path misc;
    private final List<Controller> nodes = new ArrayList<>();

    @BeforeEach
    void setUp() {
        Controller.setMiscFilesLocation(misc);
    }

    @AfterEach
    void shutdown() {
        nodes.forEach(Controller::shutdown);
    }

    /**
     * GH is enabled after the helper has already started the node manager.
     */
    private Controller node(String name, boolean udt) throws Exception {
        Controller controller = EncryptedConnectionTest.node(name, EncryptionPolicy.REQUIRED);
        nodes.add(controller);
        if (udt) {
            controller.getPluginManager().setEnabled(new GH(controller), true);
        }
        return controller;
    }

    private static void assertMessageArrives(Controller from, Controller to) throws Exception {
        BlockingQueue<Message> arrived = new LinkedBlockingQueue<>();
        // The listener is added before sending, so the message cannot arrive unseen.
        to.getNodeManager().addMessageListener((source, message) -> arrived.add(message));
        // getNode assumes that from already knows to; a null here fails the test.
        from.getNodeManager().getNode(to.getMySelf().getInfo(), false)
            .sendMessagesAsynchron(new Problem("hello", false, 1));
        assertEquals("hello", ((Problem) arrived.poll(10, TimeUnit.SECONDS)).message);
    }

    @Test
    void udtNodesConnectOverUDT() throws Exception {
        // a binds its UDT listener to a random port, not the default one.
        Controller a = node("a", false);
        // Set before GH is enabled on a, so that GH picks up the random port.
        ConfigurationEntry.NET_BIND_RANDOM_PORT.setValue(a, "true");
        a.getPluginManager().setEnabled(new GH(a), true);
        assertNotEquals(1337, a.getMySelf().getInfo().getConnectAddress().getPort());
        // b has GH from the start; both ends speak UDT, and the factory takes the UDT handler.
        Controller b = node("b", true);

        Member aAtB = b.getNodeManager().connect(a.getMySelf().getInfo());

        assertInstanceOf(EncryptedUDTConnectionHandler.class, aAtB.getPeer());
        assertTrue(aAtB.getPeer().isEncrypted());
        assertMessageArrives(b, a);
    }

    @Test
    void relayCarriesTheConnectionEncryptedEndToEnd() throws Exception {
        // None of the three nodes has GH.
        Controller relay = node("relay", false);
        Controller a = node("a", false);
        Controller b = node("b", false);
        // a and b both hold direct connections to the relay before a is told to use it.
        a.getNodeManager().connect(relay.getMySelf().getInfo());
        b.getNodeManager().connect(relay.getMySelf().getInfo());
        ConfigurationEntry.NET_RELAY_NODE_ID.setValue(a, relay.getMySelf().getId());

        // The MemberInfo carries only nick and id, with no connect address set here, so a reaches
        // b through the relay.
        Member bAtA = a.getNodeManager().connect(
            new MemberInfo(b.getMySelf().getNick(), b.getMySelf().getId()));

        assertInstanceOf(EncryptedRelayedConnectionHandler.class, bAtA.getPeer());
        assertTrue(bAtA.getPeer().isEncrypted());
        assertMessageArrives(a, b);
    }

    @Test
    void failedConnectListsWhatWasTriedInOrder() throws Exception {
        Controller a = node("a", true);
        MemberInfo nobody = new MemberInfo("nobody", "nobody-id");
        // The port is taken and released at once, so nothing listens there and each attempt to
        // reach it fails.
        try (ServerSocket free = new ServerSocket(0)) {
            nobody.setConnectAddress(new InetSocketAddress("127.0.0.1", free.getLocalPort()));
        }

        ConnectionException e = assertThrows(ConnectionException.class,
            () -> a.getNodeManager().connect(nobody));

        // With GH enabled, connect tries in this order: directUDT, TCP, natUDT. The message starts
        // with the MemberInfo's text.
        assertTrue(e.getMessage().startsWith("Unable to connect to " + nobody
            + ". Tried: directUDT, TCP, natUDT. Reason: "), e.getMessage());

        // With the HTTP plug-in and a proxy, TCP goes after the tunnel.
        a.getPluginManager().setEnabled(new EF(a), true);
        ConfigurationEntry.HTTP_PROXY_HOST.setValue(a, "127.0.0.1");
        // The proxy points at the same closed port, so the tunnel fails as well.
        ConfigurationEntry.HTTP_PROXY_PORT.setValue(a, nobody.getConnectAddress().getPort());
        // The factory is called directly with the address, and its message has a different form:
        // "via" and a comma list without "Tried:", with HTTPTunnel placed between directUDT and
        // TCP.
        e = assertThrows(ConnectionException.class, () -> a.getIOProvider()
            .getConnectionHandlerFactory().tryToConnect(nobody.getConnectAddress()));

        assertTrue(e.getMessage().startsWith("Unable to connect to "
            + nobody.getConnectAddress() + " via directUDT, HTTPTunnel, TCP Reason: "),
            e.getMessage());
    }
}

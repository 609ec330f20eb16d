/*
 * Holds the node and port helpers that the other connection tests build on, plus one end-to-end
 * check. The helper makes a loopback node with the given LAN encryption policy and BC enabled,
 * then starts its node manager. In the test, b dials a with both nodes at REQUIRED. It then checks
 * the handler type and that both sides are encrypted, and that a message sent by b arrives in a's
 * listener.
 */
package de.prinonor.powerfolder.pro.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.BC;
import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.Problem;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Two nodes on loopback, each with the encryption plug-in, connected through the pro factory.
 */
public class EncryptedConnectionTest {

    @TempDir
    Path misc;
    private Controller a;
    private Controller b;

    /**
     * All settings and the plug-in are set before the node manager starts; the node is returned
     * running, and the caller shuts it down.
     */
    public static Controller node(String name, EncryptionPolicy lanPolicy) throws Exception {
        Controller controller = new Controller(name + "-" + System.nanoTime());
        ConfigurationEntry.NET_PORT.setValue(controller, freePort());
        ConfigurationEntry.NET_BIND_ADDRESS.setValue(controller, "127.0.0.1");
        // The policy is stored by its enum name.
        ConfigurationProEntry.ENCRYPTION_POLICY_LAN.setValue(controller, lanPolicy.name());
        controller.getPluginManager().setEnabled(new BC(controller), true);
        controller.getNodeManager().start();
        return controller;
    }

    /**
     * @return a free port p whose UDT carrier port p + 10000 is free too.
     */
    public static int freePort() throws Exception {
        // Port 0 makes the OS choose a free port p. If p + 10000 would exceed 65535, p is
        // rejected; otherwise p + 10000 is bound to test it, and a failed bind starts another
        // round. For example, p = 50000 gives 60000 and can pass, while p = 56000 gives 66000 and
        // is skipped. Both sockets are closed before the method returns, so the ports are only
        // known to have been free at the time of the check.
        while (true) {
            try (ServerSocket free = new ServerSocket(0)) {
                int port = free.getLocalPort();
                if (port + 10000 < 65536) {
                    try (ServerSocket carrier = new ServerSocket(port + 10000)) {
                        // Returning here closes the carrier socket, then the first one.
                        return port;
                    } catch (java.io.IOException inUse) {
                        // try another
                    }
                }
            }
        }
    }

    @AfterEach
    void shutdown() {
        a.shutdown();
        b.shutdown();
    }

    @Test
    void connectedNodesTalkEncrypted() throws Exception {
        Controller.setMiscFilesLocation(misc);
        a = node("a", EncryptionPolicy.REQUIRED);
        b = node("b", EncryptionPolicy.REQUIRED);
        BlockingQueue<Message> arrived = new LinkedBlockingQueue<>();
        // The listener adds every message that reaches a to the queue, which the final assertion
        // reads.
        a.getNodeManager().addMessageListener((source, message) -> arrived.add(message));

        // connect returns b's Member for a after the handshake on b's side.
        Member aAtB = b.getNodeManager().connect(a.getMySelf().getInfo());

        // b, the dialing side, gets the encrypted socket handler.
        assertTrue(aAtB.getPeer() instanceof EncryptedSocketConnectionHandler);
        assertTrue(aAtB.getPeer().isEncrypted());
        // a's side of the connection can finish later, so it is polled up to 100 × 50 ms = 5 s
        // before the assertion.
        Member bAtA = a.getNodeManager().getNode(b.getMySelf().getInfo(), false);
        for (int i = 0; i < 100 && !bAtA.isConnected(); i++) {
            Thread.sleep(50);
        }
        assertTrue(bAtA.isConnected());
        assertTrue(bAtA.getPeer().isEncrypted());

        // Sent asynchronously; poll waits up to 10 s and returns null on timeout, and reading the
        // field of a null then fails the test.
        aAtB.sendMessagesAsynchron(new Problem("hello", false, 1));
        Message message = arrived.poll(10, TimeUnit.SECONDS);
        assertEquals("hello", ((Problem) message).message);
    }
}

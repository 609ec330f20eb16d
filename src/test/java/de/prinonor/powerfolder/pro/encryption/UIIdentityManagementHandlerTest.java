/*
 * Uses a Controller whose UI counts as open, together with proxies of the connection handler
 * interface that carry an identity. This lets the handler's decisions be checked without a
 * display. Covers acceptance of a friend's first key, acceptance of anyone's first key by setting,
 * and rejection of a server's key mismatch, which is observed through the handler's logger.
 */
package de.prinonor.powerfolder.pro.encryption;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Identity;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionHandler;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The identity questions' branches that answer without asking, with the UI taken as open.
 */
class UIIdentityManagementHandlerTest {

    /**
     * Overriding isUIOpen makes the handler take its UI branch; the config name is unique for each
     * test instance.
     */
    private final Controller controller = new Controller("ui-identity-" + System.nanoTime()) {
        @Override
        public boolean isUIOpen() {
            return true;
        }
    };
    private final UIIdentityManagementHandler handler = new UIIdentityManagementHandler(
        controller);

    @AfterEach
    void shutdown() {
        controller.shutdown();
    }

    /**
     * Builds a proxy that answers only getIdentity, getRemoteAddress and isOnLAN; every other
     * method returns null, which Java turns into a NullPointerException for methods with a
     * primitive return type.
     */
    private EncryptedConnectionHandler connectionOf(String nick) {
        MemberInfo info = new MemberInfo(nick, "id-" + nick);
        // A one-element array lets the lambda return an identity that is created only after the
        // proxy exists, since the Identity itself takes the proxy.
        Identity[] identity = new Identity[1];
        EncryptedConnectionHandler connection = (EncryptedConnectionHandler) Proxy
            .newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EncryptedConnectionHandler.class}, (p, m, a) -> switch (m
                    .getName())
                {
                    case "getIdentity" -> identity[0];
                    case "getRemoteAddress" -> new InetSocketAddress("127.0.0.1", 1);
                    // Reports the connection as not on the LAN.
                    case "isOnLAN" -> false;
                    default -> null;
                });
        identity[0] = new Identity(controller, info, "magic", true, false, connection);
        return connection;
    }

    @Test
    void friendsFirstKeyIsAcceptedBySetting() {
        EncryptedConnectionHandler friend = connectionOf("friend");
        // Marks the node as a friend before asking; with default settings the friend's first key
        // is expected to be accepted.
        friend.getIdentity().getMemberInfo().getNode(controller, true).setFriend(true);
        assertTrue(handler.handleNewIdentity(friend));
    }

    @Test
    void anyFirstKeyIsAcceptedBySetting() {
        // Enables acceptance from all nodes, so a node that is not a friend is accepted too.
        ConfigurationProEntry.AUTO_ACCEPT_FIRST_TIME_KEY_FROM_ALL.setValue(controller, "true");
        assertTrue(handler.handleNewIdentity(connectionOf("stranger")));
    }

    @Test
    void serverKeyMismatchIsRejectedWithoutAsking() {
        EncryptedConnectionHandler server = connectionOf("server");
        server.getIdentity().getMemberInfo().getNode(controller, true).setServer(true);
        List<String> warnings = new ArrayList<>();
        Logger log = Logger.getLogger(UIIdentityManagementHandler.class.getName());
        // Records every message logged to the handler's logger so the test can count the warnings.
        Handler capture = new Handler() {
            @Override
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        log.addHandler(capture);
        try {
            assertFalse(handler.handlePublicKeyMismatch(server));
        } finally {
            log.removeHandler(capture);
        }
        // Asking would have failed here (no display) with another warning.
        assertTrue(warnings.size() == 1 && warnings.get(0).contains("Rejecting connection"),
            warnings.toString());
    }
}

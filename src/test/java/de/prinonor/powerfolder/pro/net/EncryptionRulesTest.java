/*
 * Checks the rules behind encrypted connections, mostly through real loopback nodes. Each node is
 * created through the helper and recorded in a list that the after-each step shuts down, and the
 * misc folder is set before every test. The policy test maps pairs of policies to encrypted, plain
 * or refused. The handshake test first checks EncryptionChallenge and EncryptionSetup alone, then
 * drives an EncryptionSupport on a live connection with the thread interrupted. The last two tests
 * restart a node or a Keystore after deleting the .mykey file and compare key pairs.
 */
package de.prinonor.powerfolder.pro.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.BC;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.message.EncryptionChallenge;
import de.prinonor.powerfolder.message.EncryptionSetup;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.pro.encryption.AlgoUtil;
import de.prinonor.powerfolder.pro.encryption.EncryptionException;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;
import de.prinonor.powerfolder.pro.encryption.Keystore;
import de.prinonor.powerfolder.util.ByteSerializer;

import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the encrypted connection rests on: the policy table, the handshake's checks, the key
 * mismatch in server mode and the keystore's own key pair.
 */
class EncryptionRulesTest {

    @TempDir
    Path misc;
    /**
     * Every controller made by a test goes here, including b2, which is built without the helper,
     * so each one is shut down after the test.
     */
    private final List<Controller> nodes = new ArrayList<>();

    @BeforeEach
    void setUp() {
        Controller.setMiscFilesLocation(misc);
    }

    @AfterEach
    void shutdown() {
        nodes.forEach(Controller::shutdown);
    }

    private Controller node(String name, EncryptionPolicy lanPolicy) throws Exception {
        Controller controller = EncryptedConnectionTest.node(name, lanPolicy);
        nodes.add(controller);
        return controller;
    }

    /** @return true if encrypted, false if plain, null if refused */
    private Boolean connect(EncryptionPolicy mine, EncryptionPolicy remote) throws Exception {
        // a is the listening side with the remote policy, and b dials with its own policy. Each
        // call builds two fresh nodes, so the policy test creates ten.
        Controller a = node("a", remote);
        Controller b = node("b", mine);
        try {
            // On success the dialing side's encryption flag is the result.
            return b.getNodeManager().connect(a.getMySelf().getInfo()).getPeer().isEncrypted();
        } catch (ConnectionException e) {
            // When the connection is refused, a must not hold a connected member for b either;
            // getNode may return null if a never registered b.
            Member bAtA = a.getNodeManager().getNode(b.getMySelf().getInfo(), false);
            assertFalse(bAtA != null && bAtA.isConnected());
            return null;
        }
    }

    @Test
    void policyTableDecidesEncryption() throws Exception {
        // Worked through: REQUIRED against NOT_AVAILABLE is refused in both directions;
        // NOT_REQUIRED on both sides gives plain; NOT_REQUIRED against PREFERRED gives encrypted;
        // PREFERRED against NOT_AVAILABLE gives plain.
        assertEquals(null, connect(EncryptionPolicy.REQUIRED, EncryptionPolicy.NOT_AVAILABLE));
        assertEquals(null, connect(EncryptionPolicy.NOT_AVAILABLE, EncryptionPolicy.REQUIRED));
        assertEquals(false, connect(EncryptionPolicy.NOT_REQUIRED, EncryptionPolicy.NOT_REQUIRED));
        assertEquals(true, connect(EncryptionPolicy.NOT_REQUIRED, EncryptionPolicy.PREFERRED));
        assertEquals(false, connect(EncryptionPolicy.PREFERRED, EncryptionPolicy.NOT_AVAILABLE));
    }

    @Test
    void handshakeRejectsWrongMagicIdAndWrongSigner() throws Exception {
        KeyPair mine = AlgoUtil.generateRandomKeyPair();
        KeyPair peer = AlgoUtil.generateRandomKeyPair();
        KeyPair other = AlgoUtil.generateRandomKeyPair();
        // A challenge made with the peer's key pair and the magic id validates for that same id
        // and throws EncryptionException for any other.
        EncryptionChallenge challenge = new EncryptionChallenge(EncryptionPolicy.REQUIRED, peer,
            "my-magic-id");
        challenge.validateIdentity("my-magic-id");
        assertThrows(EncryptionException.class, () -> challenge.validateIdentity("other-id"));

        SecretKey sessionKey = AlgoUtil.generateSessionKey();
        // The session key is wrapped with the peer's private key and mine's public key. It opens
        // with mine's private key and the peer's public key, but another public key is rejected as
        // the signer.
        EncryptionSetup setup = new EncryptionSetup(sessionKey, peer.getPrivate(), mine.getPublic());
        assertEquals(sessionKey, setup.decryptSessionKey(mine.getPrivate(), peer.getPublic()));
        assertThrows(EncryptionException.class,
            () -> setup.decryptSessionKey(mine.getPrivate(), other.getPublic()));

        // A setup or a send whose wait for the lock is interrupted is dropped, without unlocking,
        // and the interrupt is kept.
        Controller a = node("a", EncryptionPolicy.REQUIRED);
        Controller b = node("b", EncryptionPolicy.REQUIRED);
        // The support wraps b's live peer handler to a; its lock and state are its own, apart from
        // those of the connection's handler.
        EncryptionSupport support = new EncryptionSupport(EncryptionPlugin.getInstance(b),
            b.getNodeManager().connect(a.getMySelf().getInfo()).getPeer(), new ByteSerializer());
        Thread.currentThread().interrupt();
        try {
            // handleMessage still reports the dropped setup as handled.
            assertTrue(support.handleMessage(setup));
            assertTrue(Thread.currentThread().isInterrupted());
            assertThrows(ConnectionException.class, () -> support.serialize(setup));
        } finally {
            // Thread.interrupted both reads and clears the flag, in the finally block, so the
            // interrupt never leaks into later tests on this thread.
            assertTrue(Thread.interrupted());
        }
        // The setup was dropped, so the support never switched to encrypted.
        assertFalse(support.isEncrypted());
    }

    @Test
    void serverModeRejectsReplacedKeyPair() throws Exception {
        Controller a = node("a", EncryptionPolicy.REQUIRED);
        Controller b = node("b", EncryptionPolicy.REQUIRED);
        // a first meets b with b's original key pair.
        b.getNodeManager().connect(a.getMySelf().getInfo());
        b.shutdown();
        // Deleting b's key file after shutdown makes a node with the same config name generate a
        // new pair.
        Files.delete(misc.resolve(b.getConfigName() + ".mykey"));

        // The same config name gives the same identity, as the next line asserts, but with a
        // different key.
        Controller b2 = new Controller(b.getConfigName());
        nodes.add(b2);
        b2.getPluginManager().setEnabled(new BC(b2), true);
        b2.getNodeManager().start();
        assertEquals(b.getMySelf().getInfo(), b2.getMySelf().getInfo());
        // a refuses the known identity under a new key and keeps no connected member for it.
        assertThrows(ConnectionException.class,
            () -> b2.getNodeManager().connect(a.getMySelf().getInfo()));
        assertFalse(a.getNodeManager().getNode(b2.getMySelf().getInfo(), false).isConnected());
    }

    @Test
    void keystoreKeepsItsKeyPairAcrossRestarts() throws Exception {
        Controller a = node("a", EncryptionPolicy.REQUIRED);
        KeyPair first = EncryptionPlugin.getInstance(a).getMyKeyPair();
        // The generated pair is 2048-bit RSA.
        assertEquals(2048, ((RSAPublicKey) first.getPublic()).getModulus().bitLength());
        // A second Keystore on the same controller loads the saved pair instead of generating a
        // new one.
        Keystore restarted = new Keystore(a);
        restarted.start();
        assertEquals(first.getPublic(), restarted.getMyPublicKey());
        // The public key is also published as a .public_key file next to the key file.
        Path publicKeyFile = misc.resolve(a.getConfigName() + ".public_key");
        assertTrue(Files.exists(publicKeyFile));

        // A new pair replaces the published public key of the old one.
        Files.delete(misc.resolve(a.getConfigName() + ".mykey"));
        Keystore regenerated = new Keystore(a);
        regenerated.start();
        assertNotEquals(first.getPublic(), regenerated.getMyPublicKey());
        // The file holds a Java-serialized key object, so it is read back with ObjectInputStream.
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(publicKeyFile))) {
            assertEquals(regenerated.getMyPublicKey(), in.readObject());
        }

        // A new pair that cannot be saved fails the start.
        Path notAFolder = Files.createFile(misc.resolve("file"));
        // With a regular file as the misc location, no key can be found there and a new pair
        // cannot be saved, so start must throw.
        Controller.setMiscFilesLocation(notAFolder);
        assertThrows(IllegalStateException.class, () -> new Keystore(a).start());
    }
}

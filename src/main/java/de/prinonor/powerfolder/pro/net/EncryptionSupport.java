package de.prinonor.powerfolder.pro.net;

import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.EncryptionChallenge;
import de.prinonor.powerfolder.message.EncryptionSetup;
import de.prinonor.powerfolder.message.Identity;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.Problem;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.net.ConnectionHandler;
import de.prinonor.powerfolder.pro.encryption.AlgoUtil;
import de.prinonor.powerfolder.pro.encryption.EncryptionException;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;
import de.prinonor.powerfolder.util.ByteSerializer;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.SimpleCache;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Support class for encryption. All the setup and mangement of encryption
 */
public class EncryptionSupport extends PFComponent {

    /** The current plugin instance */
    private EncryptionPlugin plugin;

    /** Waiter for the remote encryption setup */
    private final Object encryptionSetupWaiter = new Object();

    /** Waiter for the remote encryption challenge */
    private final Object encryptionChallengeWaiter = new Object();

    /** The encryptin challenge that was received */
    private EncryptionChallenge remoteEncryptionChallenge;

    /** The encryption setup that was received */
    private EncryptionSetup remoteEncryptionSetup;

    /** The current encryption setup, what is sent to the peer */
    private EncryptionSetup myEncryptionSetup;

    /** Cipher for outgoing messages, once encryption is set up */
    private Cipher encryptor;

    /** Cipher for incoming messages, once encryption is set up */
    private Cipher decryptor;

    private ConnectionHandler conHandler;
    private ByteSerializer serializer;
    private ReentrantLock setupLock;

    /**
     * Constructor for the encryption support of a connection handler
     */
    public EncryptionSupport(EncryptionPlugin plugin,
        ConnectionHandler conHandler, ByteSerializer serializer)
    {
        super(plugin.getController());

        Reject.ifNull(conHandler, "Connection Handler is null");
        Reject.ifNull(serializer, "Serializer is null");

        this.serializer = serializer;
        this.conHandler = conHandler;
        this.plugin = plugin;
        setupLock = new ReentrantLock();
    }

    public PublicKey getPublicKey() {
        return remoteEncryptionChallenge != null
            ? remoteEncryptionChallenge.publicKey
            : null;
    }

    public boolean isEncrypted() {
        // True only after both my setup is sent and the peer's setup has been received.
        return myEncryptionSetup != null && remoteEncryptionSetup != null;
    }

    public EncryptionSetup getMyEncryptionSetup() {
        return myEncryptionSetup;
    }

    public EncryptionChallenge getRemoteEncryptionChallenge() {
        return remoteEncryptionChallenge;
    }

    public EncryptionSetup getRemoteEncryptionSetup() {
        return remoteEncryptionSetup;
    }

    /** Inits the encryption for a new peer */
    public void init() throws ConnectionException {
        try {
            initalizeEncryption();
        } catch (EncryptionException e) {
            // The peer is told asynchronously about the failure before the exception closes the
            // connection.
            conHandler.sendMessagesAsynchron(new Problem(e.getMessage(), true,
                666));
            throw new ConnectionException("Problem to initialize encryption", e);
        }
    }

    /** Limit warning about invalid signatures to 1 time a day. */
    private static final SimpleCache<MemberInfo, MemberInfo> INVALID_IDENTITY_WARNINGS_CACHE
            = new SimpleCache<MemberInfo, MemberInfo>(1L, TimeUnit.DAYS);

    /**
     * @return true if the remote public key is the same as registered for the
     *         node
     */
    public boolean validateIdentity() {
        // This checks the connection handler's encryption state, not this object's isEncrypted().
        if (!conHandler.isEncrypted()) {
            // non-encrypted peers are valid.
            return true;
        }

        // An encrypted connection without a received challenge has no public key to check, so it
        // is rejected.
        if (remoteEncryptionChallenge == null) {
            return false;
        }
        boolean validIdentity;
        try {
            remoteEncryptionChallenge.validateIdentity(conHandler
                .getMyMagicId());
            validIdentity = true;
        } catch (EncryptionException e) {
            logWarning("Error while validating identity of "
                + conHandler.getIdentity() + ": " + e);
            validIdentity = false;
        }
        // Both the challenge's own check against my magic id and the plugin's check must pass.
        validIdentity = validIdentity && plugin.validateIdentity(conHandler);
       Identity identity = conHandler.getIdentity();
        if (validIdentity) {
            if (isFiner()) {
                logFiner("Successfully validated identity/public key: "
                        + identity.getNick());
            }
        } else {
            if (isWarning()) {
                // Shields against sporadic flood of warnings.
                if (INVALID_IDENTITY_WARNINGS_CACHE
                        .getValidEntry(identity.getMemberInfo()) == null) {
                    logWarning("Failed to validate identity/public key: "
                            + identity.getNick() + " @ "
                            + conHandler.getRemoteAddress());
                } else {
                    // Already warned about this one - just log fine.
                    logFine("Failed to validate identity/public key: "
                            + identity.getNick() + " @ "
                            + conHandler.getRemoteAddress());
                }
                // Re-putting on every failure, even an already cached one, presumably restarts the
                // one-day period.
                INVALID_IDENTITY_WARNINGS_CACHE
                        .put(identity.getMemberInfo(),
                                identity.getMemberInfo());
            }
        }

        // The failure is reported to the peer before returning. The connection itself is not
        // closed here.
        if (!validIdentity) {
            conHandler.sendMessagesAsynchron(new Problem(
                "Unable to validate identity", true, 666));
        }
        return validIdentity;
    }

    public void shutdown() {
        // Clearing under the lock keeps serialize() from using ciphers that are being released.
        // The null serializer then makes later serialize calls fail.
        setupLock.lock();
        // release keys
        remoteEncryptionSetup = null;
        myEncryptionSetup = null;
        encryptor = null;
        decryptor = null;
        serializer = null;
        setupLock.unlock();

        // notify waiters
        synchronized (encryptionSetupWaiter) {
            encryptionSetupWaiter.notifyAll();
        }
        synchronized (encryptionChallengeWaiter) {
            encryptionChallengeWaiter.notifyAll();
        }
    }

    // Inner methods ********************************************************

    /**
     * Handles encryption messages.
     *
     * @param message
     * @return true if the message has been handled, false if it hasn't
     * @throws EncryptionException
     */
    public boolean handleMessage(final Message message)
        throws EncryptionException
    {
        if (message instanceof EncryptionChallenge) {
            // Stored before notifying, so the waiter's null check after wake-up sees it.
            remoteEncryptionChallenge = (EncryptionChallenge) message;
            synchronized (encryptionChallengeWaiter) {
                encryptionChallengeWaiter.notifyAll();
            }
            return true;

        }

        if (message instanceof EncryptionSetup) {
            try {
                // If interrupted, remoteEncryptionSetup is not set and the lock is not held, so the
                // finally unlocks only a held lock. The interrupt is kept for the caller.
                setupLock.lockInterruptibly();
                remoteEncryptionSetup = (EncryptionSetup) message;
                // Needs remoteEncryptionChallenge already set, because the peer's public key comes
                // from it. A setup arriving before the challenge is rejected by the checks in
                // setupDecryption.
                setupDecryption();
            } catch (RuntimeException e) {
                throw new EncryptionException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                if (setupLock.isHeldByCurrentThread()) {
                    setupLock.unlock();
                }
            }
            // Notified after the lock is released, so a thread woken in waitForEncryptionSetup
            // sees the decryptor already in place.
            synchronized (encryptionSetupWaiter) {
                encryptionSetupWaiter.notifyAll();
            }
            return true;
        }
        return false;
    }

    /**
     * Deserialzes data
     *
     * @param data
     * @param dataLength
     * @return the object
     * @throws ConnectionException
     * @throws ClassNotFoundException
     *             if decompressing inner object fails
     */
    public Object deserialize(byte[] data, int dataLength)
        throws ClassNotFoundException, ConnectionException
    {
        // Default is compressed off LAN and plain on LAN. A non-null flag in the remote identity
        // overrides it, matching what the peer's serialize uses.
        boolean useCompression = !conHandler.isOnLAN();
        Identity identity = conHandler.getIdentity();
        if (identity != null && identity.isUseCompressedStream() != null) {
            useCompression = identity.isUseCompressedStream();
        }
        try {
            byte[] input;
            if (conHandler.isEncrypted()) {
                // Only dataLength bytes are decrypted. In the unencrypted branch the whole array
                // is handed on regardless of dataLength.
                input = decryptor.doFinal(data, 0, dataLength);
            } else {
                input = data;
            }
            // Deserialize message
            return ByteSerializer.deserializeStatic(input, useCompression);
        } catch (ClassNotFoundException e) {
            // Rethrown unchanged so callers can tell an unknown class apart from a broken
            // connection.
            throw e;
        } catch (Exception e) {
            throw new ConnectionException(
                "Unable to receive message from peer, connection closed. " + e,
                e).with(conHandler);
        }
    }

    /**
     * Serializes a message
     *
     * @param o
     *            the object to send
     * @return the converted data
     * @throws ConnectionException
     */
    public byte[] serialize(Message o) throws ConnectionException {
        // Convert message into byte array
        try {
            // If the wait is interrupted, nothing is serialized: the interrupt is kept and the
            // send fails, as it does after shutdown.
            setupLock.lockInterruptibly();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ConnectionException(
                "Interrupted while waiting for encryption setup", e).with(conHandler);
        }
        // A null serializer is the marker that shutdown() has run. The lock is released before
        // throwing, because the finally block below does not cover this path.
        if (serializer == null) {
            if (setupLock.isHeldByCurrentThread()) {
                setupLock.unlock();
            }
            throw new ConnectionException(
                "Encryption support has already been shut down");
        }
        try {

            byte[] data;
            // NEVER switch serialzier/compressor on a connection
            boolean useCompression = conHandler.getMyIdentity().isUseCompressedStream();
            // EncryptionSetup is always sent unencrypted, because the peer can only build its
            // decryptor after reading it. Every other message is encrypted once both setups exist.
            if (isEncrypted() && !(o instanceof EncryptionSetup)) {
                // First serialize
                byte[] plain = serializer.serialize(o, useCompression, 8);

                // Encrypt
                if (encryptor == null) {
                    logWarning("Got message: " + o
                        + ". is enc? " + isEncrypted()
                        + ". remote encset: " + remoteEncryptionSetup);
                }
                // If encryptor is still null here, doFinal throws a NullPointerException. The
                // catch below turns it into a ConnectionException, so the warning above only
                // records the state at that moment.
                data = encryptor.doFinal(plain);
            } else {
                // Do NOT encrypt
                data = serializer.serialize(o, useCompression, -1);
            }
            return data;

        } catch (Exception e) {
            throw new ConnectionException(
                "Unable to send message to peer, connection closed. " + e, e)
                .with(conHandler);
        } finally {
            if (setupLock.isHeldByCurrentThread()) {
                setupLock.unlock();
            }
        }
    }

    /**
     * @return My encryption policy as configured
     */
    private EncryptionPolicy getMyEncryptionPolicy() {
        if (conHandler.isOnLAN()) {
            // I am on LAN
            return plugin.getLANEncyptionPolicy();
        } else {
            // I am on INET
            return plugin.getInetEncryptionPolicy();
        }
    }

    /**
     * @return The remote encryption policy. only available if the challenge has
     *         been received
     */
    private EncryptionPolicy getRemoteEncryptionPolicy() {
        // A missing challenge is treated like a peer without encryption.
        return remoteEncryptionChallenge != null
            ? remoteEncryptionChallenge.policy
            : EncryptionPolicy.NOT_AVAILABLE;
    }

    /** Initalizes encryption */
    private void initalizeEncryption() throws EncryptionException {
        if (!conHandler.isConnected()) {
            throw new EncryptionException(
                "Remote peer disconnected while initalizing encryption");
        }
        Identity identity = conHandler.getIdentity();
        if (identity == null) {
            throw new EncryptionException(
                "Remote peer disconnected while initalizing encryption");
        }
        // A peer without encryption support is accepted in clear unless my policy is REQUIRED.
        if (!identity.isSupportsEncryption()) {
            if (EncryptionPolicy.REQUIRED.equals(getMyEncryptionPolicy())) {
                throw new EncryptionException(
                    "Encrypted connection required, remote side does not support encryption. Disconnecting");
            }
            if (isFiner()) {
                logFiner("Initalizing NON-encrypted connection to: "
                    + conHandler.getRemoteAddress());
            }
            return;
        }

        // If other node has at least expressed some interest in encryption, do
        // init.
        if (identity.isSupportsEncryption()) {
            // Send encryption challenge
            EncryptionChallenge ec = new EncryptionChallenge(
                getMyEncryptionPolicy(), plugin.getMyKeyPair(), conHandler
                    .getRemoteMagicId());
            if (isFiner()) {
                logFiner("Sending encryption challenge:" + ec);
            }
            conHandler.sendMessagesAsynchron(ec);

            // Wait for encryption challenge
            waitForEncryptionChallenge();
        }

        // Decide to use crypto
        boolean useCrypto = determineEncryptionUse();
        if (isFiner()) {
            logFiner("Initializing connection to: "
                + conHandler.getRemoteAddress() + ", encryption: " + useCrypto);
        }

        if (!useCrypto) {
            // No crypto
            return;
        }

        // Ok, switch a shared key and setup stream

        // 1. Create new key for symetric crypto
        SecretKey key = AlgoUtil.generateSessionKey();

        // 2. First setup only the Cipher
        encryptor = AlgoUtil.getSymetricEncryptionCipher(key);

        // 3. Generate EncryptionSetup immediatly. ready to be transmitted
        myEncryptionSetup = new EncryptionSetup(key, plugin.getMyKeyPair()
            .getPrivate(), getPublicKey());

        // 4. Send encryption setup
        conHandler.sendMessagesAsynchron(myEncryptionSetup);

        // 5. Wait for encryption setup
        waitForEncryptionSetup();
    }

    /**
     * Decision by my policy against the remote policy. REQUIRED: always encrypt, but fail if the
     * remote side is NOT_AVAILABLE. PREFERRED: encrypt unless the remote side is NOT_AVAILABLE.
     * NOT_REQUIRED: encrypt only if the remote side is REQUIRED or PREFERRED. NOT_AVAILABLE: never
     * encrypt, and fail if the remote side is REQUIRED. Any other policy value encrypts. If no
     * challenge was received, the remote policy counts as NOT_AVAILABLE.
     */
    private boolean determineEncryptionUse() throws EncryptionException {
        if (isFiner()) {
            logFiner("My policy: " + getMyEncryptionPolicy()
                + ", remote policy: " + getRemoteEncryptionPolicy());
        }
        boolean useCrypto;
        if (EncryptionPolicy.REQUIRED.equals(getMyEncryptionPolicy())) {
            useCrypto = true;
            if (EncryptionPolicy.NOT_AVAILABLE
                .equals(getRemoteEncryptionPolicy()))
            {
                throw new EncryptionException(
                    "Encrypted connection required, remote side does not support encryption. Disconnecting");
            }
        } else if (EncryptionPolicy.PREFERRED.equals(getMyEncryptionPolicy())) {
            // Prefered
            useCrypto = !getRemoteEncryptionPolicy().equals(
                EncryptionPolicy.NOT_AVAILABLE);
        } else if (EncryptionPolicy.NOT_REQUIRED
            .equals(getMyEncryptionPolicy()))
        {
            useCrypto = getRemoteEncryptionPolicy().equals(
                EncryptionPolicy.REQUIRED)
                || getRemoteEncryptionPolicy().equals(
                    EncryptionPolicy.PREFERRED);
        } else if (EncryptionPolicy.NOT_AVAILABLE
            .equals(getMyEncryptionPolicy()))
        {
            useCrypto = false;
            if (EncryptionPolicy.REQUIRED.equals(getRemoteEncryptionPolicy())) {
                throw new EncryptionException(
                    "Encrypted connection required by remote side, but locally disabled. Disconnecting");
            }
        } else {
            useCrypto = true;
        }
        return useCrypto;
    }

    private void setupDecryption() throws EncryptionException {
        Reject.ifNull(remoteEncryptionChallenge, "Remote encryption challlenge is null");
        Reject.ifNull(remoteEncryptionSetup, "Remote encryption setup is null");

        PublicKey peersPublicKey = getPublicKey();
        PrivateKey myPrivateKey = plugin.getMyKeyPair().getPrivate();
        SecretKey key = remoteEncryptionSetup.decryptSessionKey(myPrivateKey,
            peersPublicKey);

        if (isFiner()) {
            logFiner("Received session key: " + key);
        }

        // Cipher for incoming messages
        decryptor = AlgoUtil.getSymetricDecryptorCipher(key);
    }

    private void waitForEncryptionChallenge() throws EncryptionException {
        synchronized (encryptionChallengeWaiter) {
            // A single wait with no loop. A spurious wake-up or an interrupt ends the wait early,
            // and the null check below then fails the handshake. The check before waiting covers a
            // challenge that arrived before this call.
            if (remoteEncryptionChallenge == null) {
                try {
                    encryptionChallengeWaiter
                        .wait(60000L);
                } catch (InterruptedException e) {
                    logFiner(e);
                }
            }
        }
        if (remoteEncryptionChallenge == null) {
            throw new EncryptionException(
                "Did not receive encryption challenge after 60s");
        }
    }

    private void waitForEncryptionSetup() throws EncryptionException {
        synchronized (encryptionSetupWaiter) {
            // Same single-wait rule as for the challenge: at most 60000 ms, and the null check
            // afterwards decides the outcome. shutdown() also wakes this wait, which then fails.
            if (remoteEncryptionSetup == null) {
                try {
                    encryptionSetupWaiter.wait(60000L);
                } catch (InterruptedException e) {
                    logFiner(e);
                }
            }
        }
        if (remoteEncryptionSetup == null) {
            throw new EncryptionException(
                "Did not receive encryption setup after 60s");
        }
    }

}

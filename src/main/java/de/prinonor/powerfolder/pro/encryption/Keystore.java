package de.prinonor.powerfolder.pro.encryption;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.clientserver.ServerClient;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.util.PathUtils;
import de.prinonor.powerfolder.util.Reject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds this node's own key pair and the known public keys of other nodes. Both are persisted in
 * the misc files location under the config name.
 */
public class Keystore extends PFComponent {
    /** flag to see if keystore is loaded */
    private volatile boolean started;
    /**
     * Set only by loadMyKeyPair() in start(), and null before that.
     */
    private KeyPair myKeyPair;

    /** Node -> public key */
    private Map<MemberInfo, PublicKey> publicKeys = new ConcurrentHashMap<>();

    public Keystore(Controller controller) {
        super(controller);
    }

    public void start() {
        // Without its own key pair the node cannot take part in the exchange, so start fails hard.
        // A missing public-keys file only logs and continues with an empty map.
        if (!loadMyKeyPair()) {
            throw new IllegalStateException(
                "Unable to load own identity (keypair).");
        }
        if (!loadPublicKeys()) {
            logFine("Keystore NOT loaded");
        }

        // Runs after loadPublicKeys so that a server key bundled as a resource overwrites any
        // stored one.
        loadDefaultKeys();

        started = true;
    }

    public void stop() {
        // Saves only when start() completed, so a failed start never overwrites the file with an
        // empty map.
        if (started) {
            savePublicKeys();
        }
        publicKeys.clear();
        started = false;
    }

    public KeyPair getMyKeyPair() {
        return myKeyPair;
    }

    public PublicKey getMyPublicKey() {
        return getMyKeyPair().getPublic();
    }

    public PrivateKey getMyPrivateKey() {
        return getMyKeyPair().getPrivate();
    }

    /**
     * Returns if the public key is available.
     * 
     * @param nodeInfo
     * @return
     */
    boolean hasPublicKey(MemberInfo nodeInfo) {
        return getPublicKey(nodeInfo) != null;
    }

    /**
     * Returns the public key for a node with the specified info. null if not
     * available
     * 
     * @param nodeInfo
     *            the node info.
     * @return
     */
    public PublicKey getPublicKey(MemberInfo nodeInfo) {
        // Our own node is answered from our key pair, never from the map.
        if (getController().getMySelf().getInfo().equals(nodeInfo)) {
            return getMyPublicKey();
        }

        return publicKeys.get(nodeInfo);
    }

    /**
     * Adds a new key to the keystore for node with the specified info.
     * 
     * @param nodeInfo
     *            the node to add
     * @param key
     *            the key to add
     */
    public boolean addNodeToKeyStore(MemberInfo nodeInfo, PublicKey key) {
        Reject.ifNull(nodeInfo, "nodeInfo is null");
        Reject.ifNull(key, "Key is null");

        if (hasPublicKey(nodeInfo)) {
            logFine("Update of keystore: " + nodeInfo.nick);
        } else {
            logFine("Added to keystore: " + nodeInfo.nick);
        }
        // Every add or update writes the whole map to disk at once. The return value reports only
        // whether that save succeeded.
        publicKeys.put(nodeInfo, key);
        return savePublicKeys();
    }

    /**
     * @param nodeInfo
     */
    public void removeNodeFromKeyStore(MemberInfo nodeInfo) {
        Reject.ifNull(publicKeys, "Public keys is null");
        // Only removes the key in memory; the file keeps it until the next save.
        publicKeys.remove(nodeInfo);
    }

    /**
     * @param fileName
     * @return the public key. NULL if not available
     */
    public PublicKey loadDefaultKey(String fileName) {
        InputStream keyResource = Thread.currentThread()
            .getContextClassLoader().getResourceAsStream("keys/" + fileName);
        if (keyResource == null) {
            return null;
        }
        PublicKey key;
        try {
            // The resource is expected to hold a serialized PublicKey. Any other object gives a
            // ClassCastException and null.
            try (ObjectInputStream in = new ObjectInputStream(
                new BufferedInputStream(keyResource))) {
                key = (PublicKey) in.readObject();
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            logSevere("Unable to load public key '" + fileName + "'", e);
            return null;
        } finally {
            // Closes the stream a second time in case the ObjectInputStream constructor threw
            // before taking ownership of it.
            try {
                keyResource.close();
            } catch (IOException e) {
            }
        }
        return key;
    }

    /**
     * Expects <path>/public.key in X.509 encoding and <path>/private.key in PKCS#8 encoding, both
     * for the given algorithm. A single read() call may fill fewer bytes than the file size.
     */
    public KeyPair loadKeyPair(String algo, String path)
        throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {

        // read public key
        Path pubPath = Paths.get(path + "/public.key");
        byte[] pubEncoded = new byte[(int) Files.size(pubPath)];
        try (FileInputStream pubKeyFis = new FileInputStream(path + "/public.key")) {
            pubKeyFis.read(pubEncoded);
        }

        // read private key
        Path prvPath = Paths.get(path + "/private.key");
        byte[] prvEncoded = new byte[(int) Files.size(prvPath)];
        try (FileInputStream prvKeyFis = new FileInputStream(path + "/private.key")) {
            prvKeyFis.read(prvEncoded);
        }

        KeyFactory keyFactory = KeyFactory.getInstance(algo);
        PublicKey publicKey = keyFactory
            .generatePublic(new X509EncodedKeySpec(pubEncoded));
        PrivateKey privateKey = keyFactory
            .generatePrivate(new PKCS8EncodedKeySpec(prvEncoded));

        return new KeyPair(publicKey, privateKey);
    }

    /**
     * Sets the default server's key from resource to install in keystore.
     * 
     * @return if there was one successfully loaded and set.
     */
    private boolean loadDefaultKeys() {
        Member server = getController().getOSClient().getServer();

        // A temporary server node has no bundled key, so nothing is installed.
        if (ServerClient.isTempServerNode(server)) {
            return false;
        }

        // The resource name is the server id with invalid filename characters removed, plus
        // ".public_key" under keys/.
        String fileName = PathUtils.removeInvalidFilenameChars(server.getId())
            + ".public_key";
        PublicKey pk = loadDefaultKey(fileName);
        if (pk == null) {
            // Warns only when neither the resource nor the stored keystore has a key for the
            // server.
            if (!hasPublicKey(server.getInfo())) {
                logWarning("Public key for server " + server.getNick()
                    + " not found (" + fileName + ")");
            }
            return false;
        } else {
            if (isFine()) {
                logFine("Loaded public key for server " + server.getNick()
                    + " not found (" + fileName + ")");
            }
        }

        return addNodeToKeyStore(server.getInfo(), pk);
    }

    /**
     * Loads the keystore from file @ /<configname>.public_keys
     * 
     * @return true if successfully loaded
     */
    @SuppressWarnings("unchecked")
    private boolean loadPublicKeys() {
        Path keysFile = getPublicKeysFile();
        if (Files.notExists(keysFile)) {
            return false;
        }
        try (ObjectInputStream in = new ObjectInputStream(
            new BufferedInputStream(Files.newInputStream(keysFile)))) {
            // Replaces the map with whatever type was serialized, so after a load it is no longer
            // necessarily a ConcurrentHashMap.
            publicKeys = (Map<MemberInfo, PublicKey>) in.readObject();
            if (isFiner()) {
                for (MemberInfo nodeInfo : publicKeys.keySet()) {
                    logFiner("KeyInfo: " + nodeInfo.nick + ": "
                        + publicKeys.get(nodeInfo));
                }
            }
            logFine("Loaded " + publicKeys.size() + " public keys");
            return true;
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            logWarning("Unable to load keyfile: " + e.toString(), e);
            return false;
        }
    }

    /**
     * Stores the keystore to file @ /<configname>.public_keys
     * 
     * @return true if successfully stored
     */
    private synchronized boolean savePublicKeys() {
        Reject.ifNull(publicKeys, "Public keys are null");

        if (isFiner()) {
            for (MemberInfo nodeInfo : publicKeys.keySet()) {
                logFiner("KeyInfo: " + nodeInfo.nick + ": "
                    + publicKeys.get(nodeInfo));
            }
        }
        Path keysFile = getPublicKeysFile();
        // Clears the interrupt flag before writing, because an interrupted thread can abort NIO
        // channel I/O. The flag is restored in finally.
        boolean interrupted = Thread.interrupted();
        try (ObjectOutputStream out = new ObjectOutputStream(
            new BufferedOutputStream(Files.newOutputStream(keysFile)))) {
            out.writeObject(publicKeys);
            logFine("Stored " + publicKeys.size() + " public keys");
            return true;
        } catch (IOException e) {
            logWarning("Unable to store keyfile: " + e.toString(), e);
            return false;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Loads the private/public key pair from file @
     * /<configname>.mykey
     * 
     * @return true if successfully loaded
     */
    private boolean loadMyKeyPair() {
        Path myKeyFile = Controller.getMiscFilesLocation()
            .resolve(getController().getConfigName() + ".mykey");
        boolean generated = !Files.exists(myKeyFile);
        if (!generated) {
            try (ObjectInputStream in = new ObjectInputStream(
                new BufferedInputStream(Files.newInputStream(myKeyFile)))) {
                myKeyPair = (KeyPair) in.readObject();
                logFine("Loaded key: " + myKeyPair.getPublic() + " from "
                    + myKeyFile.toAbsolutePath().toString());
            } catch (IOException | ClassNotFoundException
                | ClassCastException e) {
                logSevere(
                    "Unable to load my key from "
                        + myKeyFile.toAbsolutePath().toString(),
                    e);
                return false;
            }
        } else {
            // Create new key
            try {
                // A pair is generated only when no .mykey file exists. A corrupt file fails
                // instead of being replaced, which keeps the node's identity stable. A pair that
                // cannot be saved fails too, so the next start does not make another identity.
                myKeyPair = AlgoUtil.generateRandomKeyPair();
                logInfo("Generated new key: " + myKeyPair.getPublic());
                if (!saveObject(myKeyFile, myKeyPair)) {
                    return false;
                }
            } catch (EncryptionException e) {
                logSevere("Unable to generate private/public key", e);
                return false;
            }
        }

        // Store public key in common location as .public_key
        Path myPublicKeyFile = Controller.getMiscFilesLocation()
            .resolve(getController().getConfigName() + ".public_key");
        // Written when missing, and again for a newly generated pair so it matches the private key.
        if (generated || Files.notExists(myPublicKeyFile)) {
            saveObject(myPublicKeyFile, myKeyPair.getPublic());
        }

        return true;
    }

    /**
     * Saves an serializable object
     * 
     * @param output
     * @param object
     * @return true if suceeded.
     */
    private boolean saveObject(Path output, Serializable object) {
        Reject.ifNull(object, "Target is null");
        Reject.ifNull(output, "output file is null");

        boolean interrupted = Thread.interrupted();

        try {
            // Creates the parent directories so that the first run on a fresh install can save.
            Files.createDirectories(output.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(
                new BufferedOutputStream(Files.newOutputStream(output)))) {
                out.writeObject(object);
            }
            return true;
        } catch (IOException e) {
            logSevere("Unable to save " + object + " to "
                + output.toAbsolutePath().toString(), e);
            return false;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // Internal helpers
    // //////////////////

    private Path getPublicKeysFile() {
        return Controller.getMiscFilesLocation()
            .resolve(getController().getConfigName() + ".public_keys");
    }
}

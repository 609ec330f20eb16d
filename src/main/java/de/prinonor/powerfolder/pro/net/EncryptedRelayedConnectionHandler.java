/*
 * Relayed connection handler whose traffic goes through an EncryptionSupport built from the
 * plugin, this handler and the inherited serializer. Serializing, deserializing and handling
 * incoming messages are all delegated to it. Identity and handshake acceptance require its
 * validateIdentity to pass before the inherited checks run. init and shutdown run the inherited
 * step first and the encryption step second. Its own identity is created with the fourth and fifth
 * flags both true, where the socket and UDT handlers pass false for the fifth.
 */
package de.prinonor.powerfolder.pro.net;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Identity;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.net.AbstractRelayedConnectionHandler;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.pro.encryption.EncryptionException;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;
import de.prinonor.powerfolder.util.Reject;

import java.security.PublicKey;

public class EncryptedRelayedConnectionHandler extends
    AbstractRelayedConnectionHandler implements EncryptedConnectionHandler
{

    private EncryptionSupport encryptionSupport;

    public EncryptedRelayedConnectionHandler(Controller controller,
        MemberInfo to, long myID, Member destination,
        EncryptionPlugin plugin)
    {
        super(controller, to, myID, destination);
        // A null plugin is rejected before the EncryptionSupport is built from it.
        Reject.ifNull(plugin, "Plugin is null");
        this.encryptionSupport = new EncryptionSupport(plugin, this,
            getSerializer());
    }

    public EncryptionSupport getEncryptionSupport() {
        return encryptionSupport;
    }

    @Override
    public boolean isEncrypted() {
        return encryptionSupport.isEncrypted();
    }

    @Override
    public void init() throws ConnectionException {
        super.init();
        // Encryption setup runs only after the base init returns without throwing.
        encryptionSupport.init();
    }

    @Override
    protected Identity createOwnIdentity() {
        return new Identity(getController(), getController().getMySelf()
            .getInfo(), getMyMagicId(), true, true, this);
    }

    @Override
    protected boolean receivedObject(Object object) throws ConnectionException
    {
        if (object instanceof Message) {
            try {
                // Only Message objects reach the encryption layer, and its answer is returned
                // unchanged; any other object yields false. An EncryptionException is wrapped in a
                // ConnectionException tagged with this handler.
                return encryptionSupport.handleMessage((Message) object);
            } catch (EncryptionException e) {
                throw new ConnectionException(
                    "Problem initalizing encryption, connection closed", e)
                    .with(this);
            }
        }
        return false;
    }

    @Override
    public boolean acceptIdentity(Member oldClient) {
        // Short-circuits: if encryption validation fails, the inherited identity check is never
        // consulted.
        return encryptionSupport.validateIdentity()
            && super.acceptIdentity(oldClient);
    }

    @Override
    public boolean acceptHandshake() {
        return encryptionSupport.validateIdentity()
            && super.acceptHandshake();
    }

    @Override
    public void shutdown() {
        super.shutdown();
        encryptionSupport.shutdown();
    }

    @Override
    protected Object deserialize(byte[] raw, int length)
        throws ClassNotFoundException, ConnectionException
    {
        return encryptionSupport.deserialize(raw, length);
    }

    @Override
    protected byte[] serialize(Message message) throws ConnectionException {
        return encryptionSupport.serialize(message);
    }

    public PublicKey getPublicKey() {
        return encryptionSupport.getPublicKey();
    }

    public boolean isProVersion() {
        // True exactly when the remote side has supplied an encryption challenge.
        return encryptionSupport.getRemoteEncryptionChallenge() != null;
    }

}

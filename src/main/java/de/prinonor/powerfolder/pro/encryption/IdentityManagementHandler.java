package de.prinonor.powerfolder.pro.encryption;

import de.prinonor.powerfolder.pro.net.EncryptedConnectionHandler;

/**
 * Decides whether a remote node's public key is accepted during the key exchange. A false return
 * from either method means the identity is rejected.
 */
public interface IdentityManagementHandler {
    /**
     * 
     * @param handler
     * @return true if identity was accepted
     */
    boolean handleNewIdentity(EncryptedConnectionHandler handler);

    /**
     * Keyexchange: keys did not match.
     * 
     * @param handler
     * @return true if identity was accepted
     */
    boolean handlePublicKeyMismatch(EncryptedConnectionHandler handler);
}

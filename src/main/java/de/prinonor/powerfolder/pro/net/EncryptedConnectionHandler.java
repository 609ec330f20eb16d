package de.prinonor.powerfolder.pro.net;

import de.prinonor.powerfolder.net.ConnectionHandler;

/**
 * Interface for connection handler which support secure encrypted communication
 * 
 */
public interface EncryptedConnectionHandler extends ConnectionHandler {

    /**
     * @return the encryption support instance of this connection
     */
    EncryptionSupport getEncryptionSupport();
}

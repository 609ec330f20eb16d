/*
 * Checked exception the encryption code uses to wrap failures while setting up keys and ciphers,
 * with the usual message and cause constructors.
 */
package de.prinonor.powerfolder.pro.encryption;

public class EncryptionException extends Exception {
    public EncryptionException() {
    }

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncryptionException(String message) {
        super(message);
    }

    public EncryptionException(Throwable cause) {
        super(cause);
    }
}

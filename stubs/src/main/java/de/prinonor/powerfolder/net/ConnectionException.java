// Stand-in for the host client's ConnectionException: a connection could not be made or broke.
package de.prinonor.powerfolder.net;

public class ConnectionException extends Exception {

    private static final long serialVersionUID = 100L;

    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @return this exception, noting the handler it happened on.
     */
    public ConnectionException with(ConnectionHandler handler) {
        addSuppressed(new Exception("on " + handler));
        return this;
    }
}

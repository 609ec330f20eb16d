// Stand-in for the host client's AbstractAcceptor: accepts one incoming connection off the listener's thread.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;

public abstract class AbstractAcceptor extends PFComponent implements Runnable {

    protected AbstractAcceptor(Controller controller) {
        super(controller);
    }

    public abstract String getConnectionInfo();

    /** Makes the connection handler and hands it to {@link #acceptConnection}. */
    protected abstract void accept() throws ConnectionException;

    protected abstract void shutdown();

    protected void acceptConnection(ConnectionHandler handler) {
        getController().getNodeManager().acceptConnection(handler);
    }

    public void run() {
        try {
            accept();
        } catch (ConnectionException | RuntimeException e) {
            logFine("Unable to accept connection from " + getConnectionInfo() + ": " + e);
            shutdown();
        }
    }
}

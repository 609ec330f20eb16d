// Stand-in for the host client's IOProvider: the I/O threads and the connection handler factory in use.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.Controller;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class IOProvider {

    private final Set<ConnectionHandler> keepAliveChecks = ConcurrentHashMap.newKeySet();
    private volatile ConnectionHandlerFactory connectionHandlerFactory;

    public IOProvider(Controller controller) {
        connectionHandlerFactory = new ConnectionHandlerFactory(controller);
    }

    public ConnectionHandlerFactory getConnectionHandlerFactory() {
        return connectionHandlerFactory;
    }

    public void setConnectionHandlerFactory(ConnectionHandlerFactory factory) {
        connectionHandlerFactory = factory;
    }

    public void startIO(Runnable runnable) {
        Thread thread = new Thread(runnable, "I/O " + runnable);
        thread.setDaemon(true);
        thread.start();
    }

    public void startKeepAliveCheck(ConnectionHandler handler) {
        keepAliveChecks.add(handler);
    }

    public void removeKeepAliveCheck(ConnectionHandler handler) {
        keepAliveChecks.remove(handler);
    }
}

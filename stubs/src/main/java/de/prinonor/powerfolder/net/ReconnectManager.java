// Stand-in for the host client's ReconnectManager: while started, connects to known nodes that are not connected.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;

public class ReconnectManager extends PFComponent {

    private static final long RECONNECT_INTERVAL = 5000L;

    private volatile boolean started;
    private final Runnable reconnector = this::reconnect;

    public ReconnectManager(Controller controller) {
        super(controller);
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            getController().scheduleAndRepeat(reconnector, 0, RECONNECT_INTERVAL);
        }
    }

    public synchronized void shutdown() {
        started = false;
        getController().removeScheduled(reconnector);
    }

    public boolean isStarted() {
        return started;
    }

    /** Connects the known nodes with an address now. */
    public void buildReconnectionQueue() {
        if (started) {
            getController().getIOProvider().startIO(reconnector);
        }
    }

    private synchronized void reconnect() {
        if (!started || !getController().getNodeManager().isStarted()) {
            return;
        }
        for (Member node : getController().getNodeManager().getNodesAsCollection()) {
            if (!node.isMySelf() && !node.isConnected()
                && node.getInfo().getConnectAddress() != null)
            {
                try {
                    getController().getNodeManager().connect(node.getInfo());
                } catch (ConnectionException | RuntimeException e) {
                    logFine("Unable to reconnect to " + node.getNick() + ": " + e);
                }
            }
        }
    }
}

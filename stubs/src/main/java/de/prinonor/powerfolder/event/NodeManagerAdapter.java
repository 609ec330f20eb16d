// Stand-in for the host client's NodeManagerAdapter: a NodeManagerListener that ignores every event.
package de.prinonor.powerfolder.event;

public abstract class NodeManagerAdapter implements NodeManagerListener {

    public void nodeConnected(NodeManagerEvent e) {
    }

    public void nodeDisconnected(NodeManagerEvent e) {
    }

    public void friendAdded(NodeManagerEvent e) {
    }

    public void friendRemoved(NodeManagerEvent e) {
    }
}

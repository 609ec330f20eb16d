// Stand-in for the host client's NodeManagerListener: hears of nodes connecting and becoming friends.
package de.prinonor.powerfolder.event;

public interface NodeManagerListener extends CoreListener {

    void nodeConnected(NodeManagerEvent e);

    void nodeDisconnected(NodeManagerEvent e);

    void friendAdded(NodeManagerEvent e);

    void friendRemoved(NodeManagerEvent e);
}

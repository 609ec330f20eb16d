// Stand-in for the host client's NodeManagerEvent: names the node an event is about.
package de.prinonor.powerfolder.event;

import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.net.NodeManager;

import java.util.EventObject;

public class NodeManagerEvent extends EventObject {

    private final Member node;

    public NodeManagerEvent(NodeManager source, Member node) {
        super(source);
        this.node = node;
    }

    public Member getNode() {
        return node;
    }
}

// Stand-in for the host client's MemberInfo: the serializable identity and address of a node.
package de.prinonor.powerfolder.light;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;

import java.io.Serializable;
import java.net.InetSocketAddress;

public class MemberInfo implements Serializable {

    private static final long serialVersionUID = 100L;

    public String nick;
    public final String id;
    private InetSocketAddress connectAddress;

    public MemberInfo(String nick, String id) {
        this.nick = nick;
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public String getId() {
        return id;
    }

    public InetSocketAddress getConnectAddress() {
        return connectAddress;
    }

    public void setConnectAddress(InetSocketAddress connectAddress) {
        this.connectAddress = connectAddress;
    }

    public Member getNode(Controller controller, boolean create) {
        return controller.getNodeManager().getNode(this, create);
    }

    public boolean isFriend(Controller controller) {
        Member node = getNode(controller, false);
        return node != null && node.isFriend();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MemberInfo && id.equals(((MemberInfo) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return nick + " (" + id + ")";
    }
}

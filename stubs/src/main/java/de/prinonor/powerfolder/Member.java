// Stand-in for the host client's Member: a known node and, while connected, its connection.
package de.prinonor.powerfolder;

import de.prinonor.powerfolder.disk.Folder;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.Problem;
import de.prinonor.powerfolder.net.ConnectionHandler;

public class Member extends PFComponent {

    private final MemberInfo info;
    private volatile ConnectionHandler peer;
    private boolean friend;
    private boolean server;

    public Member(Controller controller, MemberInfo info) {
        super(controller);
        this.info = info;
    }

    public MemberInfo getInfo() {
        return info;
    }

    public String getNick() {
        return info.nick;
    }

    public String getId() {
        return info.id;
    }

    public boolean isMySelf() {
        return getController().getMySelf() == this;
    }

    public boolean isServer() {
        return server;
    }

    public void setServer(boolean server) {
        this.server = server;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
        getController().getNodeManager().friendStateChanged(this);
    }

    public ConnectionHandler getPeer() {
        return peer;
    }

    public void setPeer(ConnectionHandler peer) {
        this.peer = peer;
    }

    public boolean isConnected() {
        ConnectionHandler handler = peer;
        return handler != null && handler.isConnected();
    }

    public boolean hasJoinedAnyFolder() {
        for (Folder folder : getController().getFolderRepository().getFolders()) {
            if (folder.hasMember(this)) {
                return true;
            }
        }
        return false;
    }

    /** Connects to this node now, off the caller's thread. */
    public void markForImmediateConnect() {
        if (!isConnected() && info.getConnectAddress() != null) {
            getController().getIOProvider().startIO(() -> {
                try {
                    getController().getNodeManager().connect(info);
                } catch (Exception e) {
                    logFine("Unable to connect to " + getNick() + ": " + e);
                }
            });
        }
    }

    public void sendMessagesAsynchron(Message... messages) {
        ConnectionHandler handler = peer;
        if (handler != null) {
            handler.sendMessagesAsynchron(messages);
        }
    }

    /**
     * A fatal problem ends the connection; every other message goes to the node manager.
     */
    public void handleMessage(Message message, ConnectionHandler from) {
        if (message instanceof Problem && ((Problem) message).fatal) {
            logWarning("Fatal problem from " + getNick() + ": " + message);
            shutdown();
            return;
        }
        getController().getNodeManager().messageReceived(this, message);
    }

    public void shutdown() {
        ConnectionHandler handler = peer;
        peer = null;
        if (handler != null) {
            handler.shutdown();
            getController().getNodeManager().nodeDisconnected(this);
        }
    }

    @Override
    public String toString() {
        return "Member '" + info.nick + "'";
    }
}

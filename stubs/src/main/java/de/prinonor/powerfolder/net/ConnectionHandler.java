// Stand-in for the host client's ConnectionHandler: one connection to another node.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.message.Identity;
import de.prinonor.powerfolder.message.Message;

import java.net.InetSocketAddress;
import java.util.Date;

public interface ConnectionHandler {

    /** Opens the connection and exchanges the identities. */
    void init() throws ConnectionException;

    void shutdown();

    void shutdownWithMember();

    boolean isConnected();

    boolean isEncrypted();

    boolean isOnLAN();

    void setOnLAN(boolean onLan);

    void sendMessage(Message message) throws ConnectionException;

    void sendMessagesAsynchron(Message... messages);

    boolean waitForEmptySendQueue();

    /** Accepts the remote identity for the node and waits for the peer to accept mine. */
    boolean acceptIdentity(Member node);

    boolean acceptHandshake();

    Identity getIdentity();

    Identity getMyIdentity();

    Member getMember();

    String getMyMagicId();

    String getRemoteMagicId();

    InetSocketAddress getRemoteAddress();

    int getRemoteListenerPort();

    Date getLastKeepaliveMessageTime();

    ConnectionQuality getConnectionQuality();

    boolean canMeasureTimeDifference();

    long getTimeDeltaMS();
}

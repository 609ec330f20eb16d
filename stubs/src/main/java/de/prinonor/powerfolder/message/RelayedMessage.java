// Stand-in for the host client's RelayedMessage: a piece of a relayed connection, passed on by the relay node.
package de.prinonor.powerfolder.message;

import de.prinonor.powerfolder.light.MemberInfo;

public class RelayedMessage extends Message {

    private static final long serialVersionUID = 100L;

    public final MemberInfo source;
    public final MemberInfo destination;
    public final long connectionId;
    public final byte[] payload;

    public RelayedMessage(MemberInfo source, MemberInfo destination, long connectionId,
        byte[] payload)
    {
        this.source = source;
        this.destination = destination;
        this.connectionId = connectionId;
        this.payload = payload;
    }
}

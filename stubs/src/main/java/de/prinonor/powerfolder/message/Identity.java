// Stand-in for the host client's Identity: the first message a node sends on a new connection.
package de.prinonor.powerfolder.message;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.net.ConnectionHandler;

public class Identity extends Message {

    private static final long serialVersionUID = 100L;

    private final MemberInfo member;
    private final String magicId;
    private final boolean supportsEncryption;
    private final Boolean useCompressedStream;

    public Identity(Controller controller, MemberInfo member, String magicId,
        boolean supportsEncryption, boolean tunneled, ConnectionHandler handler)
    {
        this.member = member;
        this.magicId = magicId;
        this.supportsEncryption = supportsEncryption;
        this.useCompressedStream = !handler.isOnLAN();
    }

    public MemberInfo getMemberInfo() {
        return member;
    }

    public String getNick() {
        return member.nick;
    }

    public String getMagicId() {
        return magicId;
    }

    public boolean isSupportsEncryption() {
        return supportsEncryption;
    }

    public Boolean isUseCompressedStream() {
        return useCompressedStream;
    }

    @Override
    public String toString() {
        return "Identity: " + member;
    }
}

// Stand-in for the host client's IdentityReply: accepts or rejects the peer's identity.
package de.prinonor.powerfolder.message;

public class IdentityReply extends Message {

    private static final long serialVersionUID = 100L;

    public final boolean accepted;
    public final String message;

    private IdentityReply(boolean accepted, String message) {
        this.accepted = accepted;
        this.message = message;
    }

    public static IdentityReply accept() {
        return new IdentityReply(true, null);
    }

    public static IdentityReply reject(String why) {
        return new IdentityReply(false, why);
    }

    @Override
    public String toString() {
        return "IdentityReply: " + (accepted ? "accepted" : "rejected: " + message);
    }
}

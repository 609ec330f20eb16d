// Stand-in for the host client's Problem: an error report to the peer, fatal ones close the connection.
package de.prinonor.powerfolder.message;

public class Problem extends Message {

    private static final long serialVersionUID = 100L;

    public final String message;
    public final boolean fatal;
    public final int problemCode;

    public Problem(String message, boolean fatal, int problemCode) {
        this.message = message;
        this.fatal = fatal;
        this.problemCode = problemCode;
    }

    @Override
    public String toString() {
        return "Problem: " + message + (fatal ? " (fatal)" : "");
    }
}

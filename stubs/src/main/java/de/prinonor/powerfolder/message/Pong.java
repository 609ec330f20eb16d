// Stand-in for the host client's Pong: the keep-alive answer.
package de.prinonor.powerfolder.message;

public class Pong extends Message {

    private static final long serialVersionUID = 100L;
}

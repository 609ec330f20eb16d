// Stand-in for the host client's Invitation: an invitation to join a folder.
package de.prinonor.powerfolder.message;

public class Invitation extends Message {

    private static final long serialVersionUID = 100L;
}

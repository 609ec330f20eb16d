// Stand-in for the host client's Message: the base of everything sent between nodes.
package de.prinonor.powerfolder.message;

import java.io.Serializable;

public abstract class Message implements Serializable {

    private static final long serialVersionUID = 100L;
}

// Stand-in for the host client's D2DSocketConnectionHandler: the plain, unencrypted socket connection.
package de.prinonor.powerfolder.d2d;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.net.AbstractSocketConnectionHandler;

import java.net.Socket;

public class D2DSocketConnectionHandler extends AbstractSocketConnectionHandler {

    public D2DSocketConnectionHandler(Controller controller, Socket socket) {
        super(controller, socket);
    }
}

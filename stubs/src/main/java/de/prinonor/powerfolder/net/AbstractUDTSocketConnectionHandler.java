// Stand-in for the host client's AbstractUDTSocketConnectionHandler: the socket handler's frames over a UDT socket.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.util.net.UDTSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public abstract class AbstractUDTSocketConnectionHandler extends AbstractSocketConnectionHandler {

    private final UDTSocket socket;

    protected AbstractUDTSocketConnectionHandler(Controller controller, UDTSocket socket) {
        super(controller, null);
        this.socket = socket;
    }

    @Override
    protected InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    protected OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    protected void closeSocket() throws IOException {
        socket.close();
    }

    @Override
    public InetSocketAddress getRemoteAddress() {
        return socket.getRemoteAddress();
    }
}

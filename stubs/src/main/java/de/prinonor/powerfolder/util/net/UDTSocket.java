// Stand-in for the native UDT socket library: a small working replacement carried over TCP.
package de.prinonor.powerfolder.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class UDTSocket {

    /**
     * UDT port p is carried on TCP port p + PORT_OFFSET, so a UDT listener never collides with
     * the TCP listener on the same number.
     */
    private static final int PORT_OFFSET = 10000;

    private Socket socket;
    private ServerSocket serverSocket;
    private InetSocketAddress bindAddress;
    private int timeout;

    public UDTSocket() {
    }

    private UDTSocket(Socket socket) {
        this.socket = socket;
    }

    public static boolean isSupported() {
        return true;
    }

    public void setSoTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void bind(InetSocketAddress address) {
        bindAddress = address;
    }

    public void listen(int backlog) throws IOException {
        serverSocket = new ServerSocket();
        // UDT port 0 takes any free port, as TCP port 0 does.
        serverSocket.bind(bindAddress.getPort() == 0 ? bindAddress : toTCP(bindAddress), backlog);
    }

    public UDTSocket accept() throws IOException {
        return new UDTSocket(serverSocket.accept());
    }

    public void connect(InetSocketAddress address) throws IOException {
        socket = new Socket();
        socket.connect(toTCP(address), timeout);
    }

    public void close() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
        if (socket != null) {
            socket.close();
        }
    }

    public boolean isClosed() {
        return serverSocket != null ? serverSocket.isClosed() : socket == null || socket.isClosed();
    }

    public InetSocketAddress getLocalAddress() {
        return toUDT(serverSocket != null ? serverSocket.getLocalSocketAddress()
            : socket.getLocalSocketAddress());
    }

    public InetSocketAddress getRemoteAddress() {
        return toUDT(socket.getRemoteSocketAddress());
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    private static InetSocketAddress toTCP(InetSocketAddress address) {
        return new InetSocketAddress(address.getAddress(), address.getPort() + PORT_OFFSET);
    }

    private static InetSocketAddress toUDT(Object tcpAddress) {
        InetSocketAddress address = (InetSocketAddress) tcpAddress;
        return new InetSocketAddress(address.getAddress(), address.getPort() - PORT_OFFSET);
    }

    @Override
    public String toString() {
        return "UDTSocket " + (socket != null ? socket : serverSocket);
    }
}

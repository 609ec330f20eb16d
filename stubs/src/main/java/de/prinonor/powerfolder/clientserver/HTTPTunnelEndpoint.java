// Stand-in for the server's HTTP tunnel endpoint: answers CONNECT host:port with 200 and relays the bytes both ways.
package de.prinonor.powerfolder.clientserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class HTTPTunnelEndpoint {

    private final ServerSocket serverSocket = new ServerSocket();

    /**
     * Listens on the host and port of the tunnel URL.
     */
    public HTTPTunnelEndpoint(String tunnelURL) throws IOException {
        URI uri = URI.create(tunnelURL);
        serverSocket.bind(new InetSocketAddress(uri.getHost(),
            uri.getPort() > 0 ? uri.getPort() : 80));
        startThread(this::acceptLoop);
    }

    public void stop() {
        close(serverSocket);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                startThread(() -> serve(socket));
            } catch (IOException e) {
                // Closed
            }
        }
    }

    /**
     * CONNECT host:port: connects there, answers 200 and relays. Any other request: 400.
     */
    private static void serve(Socket socket) {
        try {
            String[] request = readHeader(socket.getInputStream()).split(" ");
            OutputStream out = socket.getOutputStream();
            if (request.length < 2 || !"CONNECT".equals(request[0])) {
                out.write(("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                close(socket);
                return;
            }
            int colon = request[1].lastIndexOf(':');
            Socket target = new Socket(request[1].substring(0, colon),
                Integer.parseInt(request[1].substring(colon + 1)));
            out.write("HTTP/1.1 200 Connection established\r\n\r\n"
                .getBytes(StandardCharsets.US_ASCII));
            out.flush();
            startThread(() -> relay(target, socket));
            relay(socket, target);
        } catch (IOException | RuntimeException e) {
            close(socket);
        }
    }

    /**
     * @return the request line; the header is read byte by byte up to the empty line.
     */
    private static String readHeader(InputStream in) throws IOException {
        StringBuilder header = new StringBuilder();
        while (header.indexOf("\r\n\r\n") < 0) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("Closed before the end of the request");
            }
            header.append((char) b);
        }
        return header.substring(0, header.indexOf("\r\n"));
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // Closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void startThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "HTTP tunnel endpoint");
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            // Closed already
        }
    }
}

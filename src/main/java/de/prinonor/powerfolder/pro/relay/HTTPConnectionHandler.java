package de.prinonor.powerfolder.pro.relay;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;
import de.prinonor.powerfolder.pro.net.EncryptedSocketConnectionHandler;
import de.prinonor.powerfolder.util.Convert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * Encrypted connection through the HTTP tunnel of a server: connects to the tunnel URL, asks it
 * with CONNECT for the target and then runs the socket connection through it.
 */
public class HTTPConnectionHandler extends EncryptedSocketConnectionHandler {

    /**
     * Milliseconds: 30 s to reach the tunnel server.
     */
    private static final int CONNECT_TIMEOUT = 30000;

    private final InetSocketAddress targetAddress;
    private final String tunnelURL;

    public HTTPConnectionHandler(Controller controller, EncryptionPlugin plugin,
        InetSocketAddress targetAddress, String tunnelURL)
    {
        // A new unconnected socket; init connects it to the tunnel, not to the target.
        super(controller, plugin, new Socket());
        this.targetAddress = targetAddress;
        this.tunnelURL = tunnelURL;
    }

    @Override
    public void init() throws ConnectionException {
        try {
            URI uri = URI.create(tunnelURL);
            // getPort is -1 when the URL has no port; 80 is used then.
            int port = uri.getPort() > 0 ? uri.getPort() : 80;
            // A URL without a host fails here with IllegalArgumentException, which is caught
            // below.
            getSocket().connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT);
            String target = targetAddress.getHostString() + ':' + targetAddress.getPort();
            OutputStream out = getSocket().getOutputStream();
            // The Host header repeats the target, as HTTP/1.1 requires a Host header.
            out.write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n")
                .getBytes(Convert.UTF8));
            out.flush();
            String status = readHeader(getSocket().getInputStream());
            // Only a 200 reply opens the tunnel; any other status refuses.
            if (!status.startsWith("HTTP/1.1 200") && !status.startsWith("HTTP/1.0 200")) {
                throw new ConnectionException("HTTP tunnel " + tunnelURL + " refused "
                    + target + ": " + status.trim());
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new ConnectionException("Unable to open HTTP tunnel " + tunnelURL + ": " + e, e);
        }
        // Runs only after the tunnel is open, so the encrypted handshake goes through it.
        super.init();
    }

    /**
     * Reads the reply header up to the empty line, byte by byte, so no data after it is taken.
     *
     * @return the status line
     */
    private static String readHeader(InputStream in) throws IOException {
        StringBuilder header = new StringBuilder();
        while (header.indexOf("\r\n\r\n") < 0) {
            // One byte at a time leaves any bytes after the header in the stream for the encrypted
            // connection.
            int b = in.read();
            if (b < 0) {
                throw new IOException("HTTP tunnel closed");
            }
            // Each byte becomes one char, enough for the ASCII status line.
            header.append((char) b);
        }
        return header.substring(0, header.indexOf("\r\n"));
    }
}

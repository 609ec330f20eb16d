// Stand-in for the host client's AbstractRelayedConnectionHandler: the socket handler's frames carried through a relay node.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.RelayedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.Arrays;

public abstract class AbstractRelayedConnectionHandler extends AbstractSocketConnectionHandler {

    private final MemberInfo destination;
    private final long connectionId;
    private final Member relay;
    private final PipedInputStream in = new PipedInputStream(1 << 20);
    private final PipedOutputStream received;

    protected AbstractRelayedConnectionHandler(Controller controller, MemberInfo destination,
        long connectionId, Member relay)
    {
        super(controller, null);
        this.destination = destination;
        this.connectionId = connectionId;
        this.relay = relay;
        try {
            received = new PipedOutputStream(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long getConnectionId() {
        return connectionId;
    }

    /** Takes the bytes the relay passed on from the other end. */
    public void receivedRelayed(byte[] payload) throws IOException {
        received.write(payload);
        received.flush();
    }

    @Override
    protected InputStream getInputStream() {
        return in;
    }

    @Override
    protected OutputStream getOutputStream() {
        MemberInfo source = getController().getMySelf().getInfo();
        return new OutputStream() {
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            public void write(byte[] bytes, int offset, int length) {
                relay.sendMessagesAsynchron(new RelayedMessage(source, destination,
                    connectionId, Arrays.copyOfRange(bytes, offset, offset + length)));
            }
        };
    }

    @Override
    protected void closeSocket() throws IOException {
        received.close();
        in.close();
    }

    @Override
    public InetSocketAddress getRemoteAddress() {
        return destination.getConnectAddress();
    }

    @Override
    public boolean isOnLAN() {
        return false;
    }
}

// Stand-in for the host client's AbstractSocketConnectionHandler: length-prefixed frames over a socket.
package de.prinonor.powerfolder.net;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.message.Identity;
import de.prinonor.powerfolder.message.IdentityReply;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.Problem;
import de.prinonor.powerfolder.util.ByteSerializer;
import de.prinonor.powerfolder.util.Convert;
import de.prinonor.powerfolder.util.IdGenerator;
import de.prinonor.powerfolder.util.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class AbstractSocketConnectionHandler extends PFComponent
    implements ConnectionHandler
{
    private static final long IDENTITY_TIMEOUT = 60000L;

    private final Socket socket;
    private final ByteSerializer serializer = new ByteSerializer();
    private final BlockingQueue<Message> sendQueue = new LinkedBlockingQueue<>();
    private final String myMagicId = IdGenerator.makeId() + IdGenerator.makeId();
    private final Object identityWaiter = new Object();
    private InputStream in;
    private OutputStream out;
    private volatile boolean shutdown;
    private volatile Identity myIdentity;
    private volatile Identity identity;
    private volatile IdentityReply identityReply;
    private volatile Member member;
    private volatile Date lastKeepaliveMessage;

    /**
     * @param socket
     *            may still be unconnected; the streams are opened in {@link #init()}.
     */
    protected AbstractSocketConnectionHandler(Controller controller, Socket socket) {
        super(controller);
        this.socket = socket;
    }

    protected ByteSerializer getSerializer() {
        return serializer;
    }

    protected Socket getSocket() {
        return socket;
    }

    protected InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    protected OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    protected void closeSocket() throws IOException {
        socket.close();
    }

    protected Identity createOwnIdentity() {
        return new Identity(getController(), getController().getMySelf().getInfo(),
            myMagicId, false, false, this);
    }

    protected Object deserialize(byte[] data, int length)
        throws ClassNotFoundException, ConnectionException
    {
        try {
            return ByteSerializer.deserializeStatic(data, false);
        } catch (IOException e) {
            throw new ConnectionException("Unable to read message: " + e, e).with(this);
        }
    }

    protected byte[] serialize(Message message) throws ConnectionException {
        try {
            return serializer.serialize(message, false, -1);
        } catch (IOException e) {
            throw new ConnectionException("Unable to write message: " + e, e).with(this);
        }
    }

    /**
     * @return true if the object was handled and is not to be given to the member.
     */
    protected boolean receivedObject(Object object) throws ConnectionException {
        return false;
    }

    public void init() throws ConnectionException {
        try {
            in = new BufferedInputStream(getInputStream());
            out = new BufferedOutputStream(getOutputStream());
        } catch (IOException e) {
            throw new ConnectionException("Unable to open connection: " + e, e).with(this);
        }
        getController().getIOProvider().startIO(this::sendLoop);
        getController().getIOProvider().startIO(this::receiveLoop);
        myIdentity = createOwnIdentity();
        sendMessagesAsynchron(myIdentity);
        synchronized (identityWaiter) {
            long deadline = System.currentTimeMillis() + IDENTITY_TIMEOUT;
            while (identity == null && !shutdown && System.currentTimeMillis() < deadline) {
                try {
                    identityWaiter.wait(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (identity == null) {
            shutdown();
            throw new ConnectionException(
                "Remote peer disconnected while waiting for his identity").with(this);
        }
    }

    private void sendLoop() {
        try {
            while (!shutdown) {
                Message message = sendQueue.poll(100, TimeUnit.MILLISECONDS);
                if (message == null) {
                    continue;
                }
                byte[] data = serialize(message);
                out.write(Convert.convert2Bytes(data.length));
                out.write(data);
                out.flush();
            }
        } catch (IOException | ConnectionException | InterruptedException e) {
            if (!shutdown) {
                logFine("Connection broken while sending: " + e);
            }
            shutdownWithMember();
        }
    }

    private void receiveLoop() {
        try {
            while (!shutdown) {
                int length = StreamUtils.readInt(in);
                if (length <= 0) {
                    continue;
                }
                Object object = deserialize(serializer.read(in, length), length);
                lastKeepaliveMessage = new Date();
                received(object);
            }
        } catch (IOException | ConnectionException | ClassNotFoundException e) {
            if (!shutdown) {
                logFine("Connection broken while receiving: " + e);
            }
            shutdownWithMember();
        }
    }

    private void received(Object object) throws ConnectionException {
        if (object instanceof Identity) {
            synchronized (identityWaiter) {
                identity = (Identity) object;
                identityWaiter.notifyAll();
            }
        } else if (object instanceof IdentityReply) {
            synchronized (identityWaiter) {
                identityReply = (IdentityReply) object;
                identityWaiter.notifyAll();
            }
        } else if (receivedObject(object)) {
            return;
        } else if (member != null && object instanceof Message) {
            member.handleMessage((Message) object, this);
        } else if (object instanceof Problem) {
            logWarning("Problem received: " + object);
            if (((Problem) object).fatal) {
                shutdown();
            }
        } else {
            logWarning("Message received before peer identified itself: " + object);
        }
    }

    public boolean acceptIdentity(Member node) {
        member = node;
        sendMessagesAsynchron(IdentityReply.accept());
        synchronized (identityWaiter) {
            long deadline = System.currentTimeMillis() + IDENTITY_TIMEOUT;
            while (identityReply == null && !shutdown && System.currentTimeMillis() < deadline) {
                try {
                    identityWaiter.wait(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        boolean accepted = identityReply != null && identityReply.accepted && isConnected();
        if (!accepted) {
            member = null;
        }
        return accepted;
    }

    public boolean acceptHandshake() {
        return isConnected();
    }

    public void shutdown() {
        if (shutdown) {
            return;
        }
        shutdown = true;
        sendQueue.clear();
        try {
            closeSocket();
        } catch (IOException e) {
            logFiner(e);
        }
        synchronized (identityWaiter) {
            identityWaiter.notifyAll();
        }
    }

    public void shutdownWithMember() {
        Member node = member;
        if (node != null && node.getPeer() == this) {
            node.shutdown();
        }
        shutdown();
    }

    public boolean isConnected() {
        return !shutdown;
    }

    public boolean isEncrypted() {
        return false;
    }

    public boolean isOnLAN() {
        InetSocketAddress address = getRemoteAddress();
        return address != null && getController().getNodeManager()
            .isOnLANorConfiguredOnLAN(address.getAddress());
    }

    public void setOnLAN(boolean onLan) {
    }

    public void sendMessage(Message message) throws ConnectionException {
        if (shutdown) {
            throw new ConnectionException("Connection closed").with(this);
        }
        sendQueue.offer(message);
    }

    public void sendMessagesAsynchron(Message... messages) {
        if (!shutdown) {
            for (Message message : messages) {
                sendQueue.offer(message);
            }
        }
    }

    public boolean waitForEmptySendQueue() {
        while (!sendQueue.isEmpty() && isConnected()) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                break;
            }
        }
        return sendQueue.isEmpty();
    }

    public Identity getIdentity() {
        return identity;
    }

    public Identity getMyIdentity() {
        return myIdentity;
    }

    public Member getMember() {
        return member;
    }

    public String getMyMagicId() {
        return myMagicId;
    }

    public String getRemoteMagicId() {
        return identity != null ? identity.getMagicId() : null;
    }

    public InetSocketAddress getRemoteAddress() {
        return (InetSocketAddress) socket.getRemoteSocketAddress();
    }

    public int getRemoteListenerPort() {
        InetSocketAddress address = identity != null
            ? identity.getMemberInfo().getConnectAddress() : null;
        return address != null ? address.getPort() : -1;
    }

    public Date getLastKeepaliveMessageTime() {
        return lastKeepaliveMessage;
    }

    public ConnectionQuality getConnectionQuality() {
        return ConnectionQuality.GOOD;
    }

    public boolean canMeasureTimeDifference() {
        return false;
    }

    public long getTimeDeltaMS() {
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " to " + getRemoteAddress();
    }
}

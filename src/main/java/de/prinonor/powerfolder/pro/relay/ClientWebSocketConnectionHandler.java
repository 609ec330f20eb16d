/*
 * Connects as a WebSocket client to a relay URI and carries the peer protocol over it. Outgoing
 * messages are queued by sendMessage, and a single Sender thread drains the queue, writing each
 * message as one binary frame that holds a 4-byte length prefix and the serialized bytes. Each
 * incoming binary frame is parsed by readResponse and dispatched by handleObject on the WebSocket
 * callback thread. init must run first: it opens the session, starts the sender, sends our
 * Identity and blocks until handleObject hands over the remote Identity, and acceptIdentity then
 * completes the handshake by waiting for the IdentityReply. The shutdown flag is shared by
 * callers, the sender and the callbacks; once set, isConnected turns false and both loops stop.
 */
package de.prinonor.powerfolder.pro.relay;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Feature;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Identity;
import de.prinonor.powerfolder.message.IdentityReply;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.message.Pong;
import de.prinonor.powerfolder.message.Problem;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.net.ConnectionQuality;
import de.prinonor.powerfolder.pro.encryption.EncryptionException;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionHandler;
import de.prinonor.powerfolder.pro.net.EncryptionSupport;
import de.prinonor.powerfolder.util.ByteSerializer;
import de.prinonor.powerfolder.util.Convert;
import de.prinonor.powerfolder.util.IdGenerator;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StreamUtils;
import de.prinonor.powerfolder.util.Waiter;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.client.WebSocketClient;

public class ClientWebSocketConnectionHandler extends PFComponent implements
    EncryptedConnectionHandler {

    /**
     * Fixed at construction; setOnLAN leaves it unchanged afterwards.
     */
    private final boolean onLAN;
    /**
     * Producers offer without locking, but the queue's own monitor also serves as the wait/notify
     * signal between sendMessage, the Sender and waitForEmptySendQueue.
     */
    private final Queue<Message> sendQueue;
    /**
     * Set by shutdown() and onWebSocketError, and cleared only at the start of init.
     */
    private boolean shutdown;
    private String myMagicId;
    /**
     * Shared with encryptionSupport and set to null by shutdown(), which is why readResponse
     * checks the shutdown flag before reading.
     */
    private ByteSerializer serializer;

    private final MemberInfo serverNodeInfo;

    private final URI clientWebSocketURI;
    private final WebSocketClient client;

    /**
     * Set and cleared only by the ClientWebSocket callbacks; sendBinary refuses to send while it
     * is null or closed.
     */
    private Session session;

    private Member member;
    private Identity myIdentity;
    /**
     * Written by handleObject on the callback thread and read by init after it waits on
     * identityWaiter.
     */
    private Identity identity;
    /**
     * Written by handleObject and read by acceptIdentity after it waits on identityAcceptWaiter.
     */
    private IdentityReply identityReply;
    private final Object identityWaiter = new Object();
    private final Object identityAcceptWaiter = new Object();
    private final EncryptionSupport encryptionSupport;

    /**
     * TIMEOUT SUPPORT: Keeps track of last messages read. Will be NOT initial
     * be set to {@link System#currentTimeMillis()} and only filled when data
     * arrives.
     */
    private Date lastKeepaliveMessage;

    public ClientWebSocketConnectionHandler(Controller controller,
        EncryptionPlugin encryptionPlugin, MemberInfo nodeInfo,
        URI clientWebSocketURI)
    {
        // The constructor only prepares state; no network activity happens until init.
        super(controller);
        Reject.ifNull(nodeInfo, "nodeInfo");
        Reject.ifNull(clientWebSocketURI, "clientWebSocketURI is null");

        // With correct LAN detection disabled, the connection is treated as LAN for its whole
        // lifetime.
        if (Feature.CORRECT_LAN_DETECTION.isDisabled()) {
            logWarning("ON LAN because of correct connection analyse disabled");
            onLAN = true;
        } else {
            onLAN = false;
        }
        this.serverNodeInfo = nodeInfo;
        this.clientWebSocketURI = clientWebSocketURI;
        this.sendQueue = new ConcurrentLinkedQueue<Message>();
        this.serializer = new ByteSerializer();
        // The encryption layer is given the same serializer instance this handler reads with.
        this.encryptionSupport = new EncryptionSupport(encryptionPlugin, this,
            serializer);
        // Created here but started only in init, so the size policy can be applied first.
        this.client = new WebSocketClient();
    }

    // ///////////////////////////////////
    // Overrides of ConnectionHandler //
    // ///////////////////////////////////

    @Override
    public Date getLastKeepaliveMessageTime() {
        // Null until the first non-empty message has been read.
        return lastKeepaliveMessage;
    }

    @Override
    public ConnectionQuality getConnectionQuality() {
        return ConnectionQuality.GOOD;
    }

    @Override
    public void init() throws ConnectionException {

        // Cleared before the sender starts, because the Sender loop exits as soon as it sees the
        // flag set.
        shutdown = false;

        try {
            // Allow twice the size of plain data.
            int bufferSize = 2 * ConfigurationEntry.TRANSFERS_MAX_FILE_CHUNK_SIZE.getValueInt(getController());
            // For example, a configured chunk size of 32768 lets binary frames of up to 65536
            // bytes through.
            client.getPolicy().setMaxBinaryMessageSize(bufferSize);
            client.start();
            ClientWebSocket socket = new ClientWebSocket();
            client.connect(socket, clientWebSocketURI);

            // Wait for max. 30 seconds for the session to appear
            Waiter waiter = new Waiter(30000L);
            // The adapter's session becomes non-null once the connect callback has fired, so this
            // polls until the connection is up or the wait times out.
            while (!waiter.isTimeout() && socket.getSession() == null) {
                waiter.waitABit();
            }
            if (waiter.isTimeout()) {
                throw new ConnectionException(
                        "Timeout while connecting to " + clientWebSocketURI);
            }
            // The session may have appeared and then closed again before this check.
            if (socket.getSession() == null || !socket.getSession().isOpen()) {
                throw new ConnectionException(
                        "Unable to connect to " + clientWebSocketURI);
            }
            if (isFine()) {
                logFine("Got session: " + socket.getSession());
            }
        } catch (Exception e) {
            // Every failure in the block, including the two ConnectionExceptions thrown above, is
            // rewrapped here with the endpoint in the message.
            throw new ConnectionException(
                    "Unable to open connection to websocket endpoint " + clientWebSocketURI + ". " + e);
        }

        // Start sender
        getController().getIOProvider().startIO(new Sender());

        // The magic ID is eight IdGenerator IDs concatenated into one string.
        myMagicId = IdGenerator.makeId() + IdGenerator.makeId()
                + IdGenerator.makeId() + IdGenerator.makeId()
                + IdGenerator.makeId() + IdGenerator.makeId()
                + IdGenerator.makeId() + IdGenerator.makeId();

        myIdentity = new Identity(getController(),
                getController().getMySelf().getInfo(),
                myMagicId,
                true,
                true,
                this);

        if (isFiner()) {
            logFiner("Sending my identity, nick: '"
                    + myIdentity.getMemberInfo().nick
                    + "', ID: "
                    + myIdentity.getMemberInfo().id);
        }
        // Only queued here; the Sender thread does the actual write.
        sendMessagesAsynchron(myIdentity);

        // Wait for max. 60 seconds for the remote identity
        synchronized (identityWaiter) {
            // Testing under the lock avoids waiting the full 60 seconds when the identity arrived
            // before this point, and the result is tested again after the wait, which can also end
            // on timeout or interrupt.
            if (identity == null) {
                try {
                    identityWaiter.wait(60000);
                } catch (InterruptedException e) {
                    logFiner(e);
                }
            }
        }
        // Both a missing identity and a connection closed during the wait end the handshake here.
        if (identity == null || !isConnected()) {
            shutdown();
            throw new ConnectionException(
                    "Remote peer disconnected while waiting for his identity").with(this);
        }

        // Encryption is set up only once the remote identity is known.
        encryptionSupport.init();

        // Register keep-alive check for this connection
        getController().getIOProvider().startKeepAliveCheck(this);
    }

    @Override
    public void shutdown() {
        // Makes repeated calls harmless; the sender's finally block, error paths and callers can
        // all reach this.
        if (shutdown) {
            return;
        }
        shutdown = true;
        // Drops unsent messages; the Sender stops once it sees the flag.
        sendQueue.clear();
        encryptionSupport.shutdown();
        try {
            // Exceptions from stopping the client are swallowed so the rest of the cleanup still
            // runs.
            client.stop();
        } catch (Exception e) {
            // Ignore
        }
        getController().getIOProvider().removeKeepAliveCheck(this);
        if (member != null) {
            member.shutdown();
        }
        serializer = null;
    }

    @Override
    public void shutdownWithMember() {
        // The member is shut down first and then the handler, whose own shutdown is skipped if it
        // already ran.
        if (getMember() != null) {
            getMember().shutdown();
        }
        if (!shutdown) {
            shutdown();
        }
    }

    @Override
    public void sendMessage(Message message) {
        // The notify under the monitor wakes the Sender's short wait and any waitForEmptySendQueue
        // caller.
        sendQueue.offer(message);
        synchronized (sendQueue) {
            sendQueue.notifyAll();
        }
        // The check runs after the offer, so on the 2001st queued message the message stays queued
        // while disconnection starts on another IO thread.
        if (sendQueue.size() > 2000) {
            logWarning("Disconnecting " + getIdentity()
                        + ": Too many messages in send queue: "
                        + sendQueue.size());
            // This is a run in new thread (no worry about deadlock)
            getController().getIOProvider().startIO(this::shutdownWithMember);
        }
    }

    @Override
    public void sendMessagesAsynchron(Message... messages) {
        // Each message passes through sendMessage, so each one can trigger the queue-size
        // disconnect.
        for (Message message : messages) {
            sendMessage(message);
        }
    }

    @Override
    public boolean waitForEmptySendQueue() {
        // Counts wait calls of up to 1 ms each, so the logged figure only approximates
        // milliseconds.
        long waited = 0;
        int size = sendQueue.size();
        // Ends when the queue drains, the connection closes or the thread is interrupted; the
        // return value tells whether the queue really emptied.
        while (!sendQueue.isEmpty() && isConnected()) {
            try {
                synchronized (sendQueue) {
                    sendQueue.wait(1);
                    waited += 1;
                }
            } catch (InterruptedException e) {
                break;
            }
        }

        if (waited > 0 && isFiner()) {
            logFiner(getMember() + ": Waited " + waited
                    + "ms for empty send buffer. " + size
                    + " messages were in queue.");
        }

        return sendQueue.isEmpty();
    }

    @Override
    public boolean acceptIdentity(Member aNode) {
        // If encryption validation fails, the member is never set and no accept is sent.
        if (!encryptionSupport.validateIdentity()) {
            return false;
        }

        // This node is now actually valid and operational member.
        Reject.ifNull(aNode, "Node is null");
        // Set before the accept is sent so messages that follow the reply already reach
        // member.handleMessage.
        member = aNode;

        logFine("Sending accept of identity to " + this);
        sendMessagesAsynchron(IdentityReply.accept());

        // Wait for remote peer to accept me too
        synchronized (identityAcceptWaiter) {
            // Same check-then-wait pattern as in init, with a 20 second limit.
            if (identityReply == null) {
                try {
                    identityAcceptWaiter.wait(20000);
                } catch (InterruptedException e) {
                    logFiner(e);
                }
            }
        }

        // The checks run in order: disconnect first, then timeout, then the content of the reply.
        if (!isConnected()) {
            logWarning(
                "Remote member disconnected while waiting for handshake. "
                        + identity);
            return false;
        }
        if (identityReply == null) {
            logWarning("Remote peer timed out, while waiting for accept");
            return false;
        }
        if (identityReply.accepted) {
            logFine("Identity accepted by remote peer. " + this);
        } else {
            // Set this to null again to make invalid.
            member = null;
            logWarning("Identity rejected by remote peer. " + this);
        }
        return identityReply.accepted;
    }

    /**
     * The specific types are tested before the generic Message branch, so Identity, IdentityReply,
     * Pong and Problem never reach encryptionSupport or the member through that branch.
     */
    private void handleObject(Object object) {
        if (object instanceof Identity) {
            synchronized (identityWaiter) {
                // Assigned and notified under the same lock init waits on, so init sees the value
                // once it wakes.
                identity = (Identity) object;
                identityWaiter.notifyAll();
            }
            if (isFiner()) {
                logFiner("Received remote identity: " + object
                        + ". Magic ID: " + identity.getMagicId());
            }
        } else if (object instanceof IdentityReply) {
            if (isFiner()) {
                logFiner("Received identity reply: " + object);
            }
            synchronized (identityAcceptWaiter) {
                identityReply = (IdentityReply) object;
                identityAcceptWaiter.notifyAll();
            }
        } else if (object instanceof Pong) {
            // NOP
        } else if (object instanceof Problem) {
            Problem problem = (Problem) object;
            // Once a member exists it decides what a Problem means; before that the Problem is
            // only logged, and a fatal one closes the connection.
            if (member != null) {
                // Handle inside node!
                member.handleMessage(problem, this);
            } else {
                logFine("(" + (identity != null ? identity.getMemberInfo().nick : "-") +
                            ") Problem received: " + problem.message);
                if (problem.fatal) {
                    // Bye, bye!
                    shutdown();
                }
            }
        } else if (object instanceof Message) {
            boolean handled = false;
            try {
                // The encryption layer gets the first look, and a message it reports as handled
                // goes no further.
                handled = encryptionSupport.handleMessage((Message) object);
            } catch (EncryptionException e) {
                // Problem initializing
                logSevere("Problem initalizing encryption, connection closed", e);
                shutdown();
            }
            // An unhandled message that arrives before any member is known always ends the
            // connection.
            if (!handled) {
                if (member != null) {
                    member.handleMessage((Message) object, this);
                } else if (!isConnected()) {
                    shutdown();
                } else {
                    if (lastKeepaliveMessage == null) {
                        logWarning("Connection closed, message received, before peer identified itself: "
                                + object);
                    }
                    // Bye, bye!
                    shutdown();
                }
            }
        } else {
            logWarning("Received unknown message from peer: " + object);
        }
    }

    private void sendMessage0(Message message) throws ConnectionException {
        // A null message is rejected, while any message after shutdown is silently dropped.
        Reject.ifNull(message, "Message");
        if (shutdown) {
            return;
        }
        // Length prefix and serialized message in one binary frame, as readResponse reads them
        byte[] bytes = encryptionSupport.serialize(message);
        // For a 100-byte serialized message this allocates 104 bytes: the 4-byte length from
        // convert2Bytes followed by the 100 payload bytes.
        sendBinary(ByteBuffer.allocate(Integer.BYTES + bytes.length)
            .put(Convert.convert2Bytes(bytes.length)).put(bytes).array());
        // Count sent byte the connection
        getController().getTransferManager().getTotalUploadTrafficCounter()
        .bytesTransferred(bytes.length);
        if (isFiner()) {
            logFiner("-> Send via WebSocket (" + bytes.length + "): " + message);
        }
    }

    private void sendBinary(byte[] bytes) throws ConnectionException {
            // A null or closed session raises ConnectionException, which the Sender catches before
            // shutting the connection down.
            if (session != null && session.isOpen()) {
                try {
                    session.getRemote().sendBytes(ByteBuffer.wrap(bytes));
                } catch (IOException e) {
                    throw new ConnectionException("Problem while sending: " + e);
                }
            } else {
                throw new ConnectionException("Unable to send. Connection/Session is not opened.");
            }
    }

    /**
     * Reads a single length-prefixed message from the given stream and
     * handles it.
     *
     * @throws java.io.IOException
     * @throws ClassNotFoundException
     * @throws ConnectionException
     */
    private void readResponse(final InputStream is)
        throws IOException, ClassNotFoundException, ConnectionException
    {
        // The first 4 bytes give the payload length; a zero or negative value means the frame
        // carries no message.
        int packetSize = StreamUtils.readInt(is);
        if (packetSize <= 0) {
            logFiner("<- Received via WebSocket (" + packetSize + "): nothing");
            if (packetSize < 0) {
                logWarning("<- Received via WebSocket (" + packetSize + "): nothing");
            }
            return;
        }

        if (isFiner()) {
            logFiner("<- Read expects " + packetSize + " bytes");
        }

        // After shutdown the serializer may already be null, so reading stops here.
        if (shutdown) {
            return;
        }

        // The payload is read with the announced size, then the encryption layer turns it into an
        // object.
        final byte[] bytes = serializer.read(is, packetSize);
        Object object = encryptionSupport.deserialize(bytes, packetSize);

        // Updated only after successful deserialization; the keep-alive check reads it through
        // getLastKeepaliveMessageTime.
        lastKeepaliveMessage = new Date();

        // Count received byte the connection
        getController().getTransferManager().getTotalDownloadTrafficCounter()
        .bytesTransferred(packetSize);

        if (isFiner()) {
            logFiner("<- Received via WebSocket (" + packetSize + "): " + object);
        }

        try {
            // A runtime failure in handling closes both member and connection, then is rethrown to
            // onWebSocketBinary, whose generic catch shuts down again without effect.
            handleObject(object);
        } catch (RuntimeException e) {
            logSevere(e);
            shutdownWithMember();
            throw e;
        }
    }

    // ////////////////////////
    // Getter / Inspectors //
    // ////////////////////////

    @Override
    public String toString() {
        // Once shut down, the URI is no longer shown.
        if (shutdown) {
            return "-disconnected-";
        }
        return clientWebSocketURI.toString();
    }


    /**
     * The one and only sender for the connection.
     * Will wait for new messages and send'em off.
     */
    private class Sender implements Runnable {

        @Override
        public void run() {
            try {
                // The only thread that writes to the session, so frames are never interleaved.
                while (!shutdown) {
                    // Wait for new message
                    Message message;
                    // The 1 ms wait bounds the delay even if a notify is missed, and breaking on
                    // shutdown leaves message null.
                    while ((message = sendQueue.poll()) == null) {
                        synchronized (sendQueue) {
                            sendQueue.wait(1); // Every milli
                        }
                        if (shutdown) {
                            break;
                        }
                    }
                    // Wakes waitForEmptySendQueue so it sees that the message has left the queue.
                    synchronized (sendQueue) {
                        sendQueue.notifyAll();
                    }
                    if (shutdown) {
                        return;
                    }
                    if (message != null) {
                        // Any send failure propagates to the catch blocks below and closes the
                        // connection.
                        sendMessage0(message);
                    }
                    if (shutdown) {
                        return;
                    }
                }
            } catch (InterruptedException e) {
                logFiner(e);
                shutdownWithMember();
            } catch (Exception e) {
                // send/receive error!
                logWarning("Connection broken to " + clientWebSocketURI + ". " + e);
                shutdownWithMember();
            } finally {
                // Runs on every exit path; the guard in shutdown() makes the extra call harmless.
                shutdown();
            }
        }
    }

    /**
     * Jetty calls these methods on its own threads, concurrently with the Sender.
     */
    private class ClientWebSocket extends WebSocketAdapter {
        @Override
        public void onWebSocketConnect(Session session) {
            super.onWebSocketConnect(session);
            if (isFine()) {
                logFine("onWebSocketConnect. " + session);
            }
            // Published to the outer handler so sendBinary can use it.
            ClientWebSocketConnectionHandler.this.session = session;
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            super.onWebSocketClose(statusCode, reason);
            // Clearing the session makes any later sendBinary fail with ConnectionException.
            ClientWebSocketConnectionHandler.this.session = null;
        }

        @Override
        public void onWebSocketError(Throwable cause) {
            super.onWebSocketError(cause);
            // Only sets the flag, which stops the Sender loop and makes isConnected return false.
            shutdown = true;
        }

        @Override
        public void onWebSocketBinary(byte[] payload, int offset, int len) {
            if (isFiner()) {
                logFiner("onWebSocketBinary: " + offset + '-' + len);
            }

            try {
                // Each binary frame is expected to hold exactly one length-prefixed message.
                readResponse(new ByteArrayInputStream(payload, offset, len));
            } catch (EOFException e) {
                logWarning("Connection EOF from " + clientWebSocketURI);
                logFiner(e);
                shutdownWithMember();
            } catch (SocketTimeoutException e) {
                logWarning("Timeout to " + clientWebSocketURI);
                logFiner(e);
                shutdownWithMember();
            } catch (ClassNotFoundException e) {
                // An unknown class is logged but the connection stays open.
                logFiner("ClassNotFoundException", e);
                logWarning("Received unknown packet/class: " + e.getMessage() + " from " + ClientWebSocketConnectionHandler.this);
            }catch (Exception e) {
                // send/receive error!
                logWarning("Connection broken to " + clientWebSocketURI + ". " + e);
                shutdownWithMember();
            }
        }

        @Override
        public void onWebSocketText(String message) {
            // The protocol uses binary frames only; a text frame raises an exception from the
            // callback.
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public EncryptionSupport getEncryptionSupport() {
        return encryptionSupport;
    }

    @Override
    public boolean isEncrypted() {
        return encryptionSupport.isEncrypted();
    }

    @Override
    public boolean canMeasureTimeDifference() {
        // No time measurement is done over this connection, so the delta is always 0.
        return false;
    }

    @Override
    public long getTimeDeltaMS() {
        return 0;
    }

    @Override
    public Identity getIdentity() {
        return identity;
    }

    @Override
    public Member getMember() {
        return member;
    }

    /**
     * Sets the member directly, without the accept handshake.
     */
    public void setMember(Member member) {
        this.member = member;
    }

    @Override
    public String getMyMagicId() {
        return myMagicId;
    }

    @Override
    public Identity getMyIdentity() {
        return myIdentity;
    }

    @Override
    public InetSocketAddress getRemoteAddress() {
        // Comes from the node info given at construction, not from the socket.
        return serverNodeInfo.getConnectAddress();
    }

    @Override
    public int getRemoteListenerPort() {
        return serverNodeInfo.getConnectAddress().getPort();
    }

    @Override
    public String getRemoteMagicId() {
        // Valid only after the remote Identity has arrived, since identity is null before that.
        return identity.getMagicId();
    }

    @Override
    public boolean acceptHandshake() {
        return encryptionSupport.validateIdentity();
    }

    @Override
    public boolean isConnected() {
        // Simply the negation of the shutdown flag; the session state is not consulted.
        return !shutdown;
    }

    @Override
    public boolean isOnLAN() {
        return onLAN;
    }

    @Override
    public void setOnLAN(boolean onLan) {
        // Already decided
    }
}

/*
 * Counts the other connected nodes that report the same licence key as this one. start registers a
 * node listener and a message listener, then sends a KeyDigest to every node already connected.
 * Nodes that connect later get theirs from the nodeConnected event. An incoming digest equal to my
 * own adds the sender to a shared set, an unequal one removes it, and a disconnect removes it as
 * well. stop unregisters both listeners and empties the set.
 */
package de.prinonor.powerfolder.pro.loader;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.event.MessageListener;
import de.prinonor.powerfolder.event.NodeManagerAdapter;
import de.prinonor.powerfolder.event.NodeManagerEvent;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Message;
import de.prinonor.powerfolder.util.Base64;
import de.prinonor.powerfolder.util.Convert;
import de.prinonor.powerfolder.util.StringUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the other nodes running under the same licence key. Nodes send each other a digest of
 * their key when they connect; a digest equal to mine counts the sender.
 */
public class LicenseKeyAbuseChecker extends PFComponent {

    /**
     * A concurrent set, because listener callbacks write it while getNodesWithNameKey may read it
     * at the same time.
     */
    private final Set<MemberInfo> nodesWithNameKey = ConcurrentHashMap.newKeySet();
    private final MyNodeManagerListener nodeListener = new MyNodeManagerListener();
    private final MessageListener digestListener = new MyMessageListener();

    public LicenseKeyAbuseChecker(Controller controller) {
        super(controller);
    }

    public void start() {
        getController().getNodeManager().addNodeManagerListener(nodeListener);
        getController().getNodeManager().addMessageListener(digestListener);
        // Nodes connected before start get no nodeConnected event, so they are sent the digest
        // here.
        for (Member node : getController().getNodeManager().getNodesAsCollection()) {
            if (node.isConnected() && !node.isMySelf()) {
                sendDigest(node);
            }
        }
    }

    public void stop() {
        getController().getNodeManager().removeNodeManagerListener(nodeListener);
        getController().getNodeManager().removeMessageListener(digestListener);
        // Clearing here means a restart counts nodes again from scratch.
        nodesWithNameKey.clear();
    }

    /** Forgets the nodes counted so far, e.g. after the key changed. */
    public void reset() {
        nodesWithNameKey.clear();
    }

    /**
     * @return the other nodes seen with my licence key.
     */
    public Set<MemberInfo> getNodesWithNameKey() {
        // Returns a copy, so callers can iterate over it while callbacks keep changing the set.
        return new HashSet<>(nodesWithNameKey);
    }

    private String getMyDigest() {
        ProLoader proLoader = ProLoader.getInstance(getController());
        // With no loader, or a blank key, there is no digest, so nothing is sent and no incoming
        // digest can match.
        String key = proLoader != null ? proLoader.getLicenseKey().getLicenseKey() : null;
        if (StringUtils.isBlank(key)) {
            return null;
        }
        // The key is trimmed before hashing, so "ABC " and "ABC" give the same digest. The MD5
        // bytes are then Base64 encoded.
        return Base64.encodeBytes(LicenseKeyUtil.md5(key.trim().getBytes(Convert.UTF8)));
    }

    private void sendDigest(Member node) {
        String digest = getMyDigest();
        // Without a key, nothing is sent to the node.
        if (digest != null) {
            node.sendMessagesAsynchron(new KeyDigest(digest));
        }
    }

    /**
     * The digest of the sender's licence key.
     */
    public static class KeyDigest extends Message {
        private static final long serialVersionUID = 100L;

        /**
         * Read directly by MyMessageListener, which is allowed because the listener is nested in
         * the same outer class.
         */
        private final String digest;

        public KeyDigest(String digest) {
            this.digest = digest;
        }
    }

    private class MyNodeManagerListener extends NodeManagerAdapter {
        @Override
        public void nodeConnected(NodeManagerEvent e) {
            sendDigest(e.getNode());
        }

        @Override
        public void nodeDisconnected(NodeManagerEvent e) {
            // A node counts only while it is connected.
            nodesWithNameKey.remove(e.getNode().getInfo());
        }

        /**
         * Returning false asks for the callbacks outside the Swing event thread.
         */
        public boolean fireInEventDispatchThread() {
            return false;
        }
    }

    private class MyMessageListener implements MessageListener {
        public void handleMessage(Member source, Message message) {
            if (!(message instanceof KeyDigest)) {
                return;
            }
            String digest = ((KeyDigest) message).digest;
            // The own digest is worked out again for each message, so a changed key applies at
            // once. With no own key, equals(null) is false and the sender is removed.
            if (digest != null && digest.equals(getMyDigest())) {
                logWarning("Node running under the same license key: " + source.getNick());
                nodesWithNameKey.add(source.getInfo());
            } else {
                // Also drops a node counted before that now reports a different key.
                nodesWithNameKey.remove(source.getInfo());
            }
        }
    }
}

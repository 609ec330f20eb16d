/*
 * Plugin that turns on encrypted connections and checks the identity and public key of each
 * encrypted peer. start loads the internet and LAN policies from config, starts the keystore,
 * registers node-manager, folder-repository and per-folder membership listeners, and swaps in a
 * connection handler factory that holds this plugin. stop puts the default factory back while the
 * controller runs, removes the listeners and stops the keystore. The listeners call
 * validateIdentity when a friend is added, a member joins, or a folder is created or moved, and on
 * failure they send a Problem message and shut the connection down. validateIdentity compares the
 * key the peer presents with the keystore and asks the identity management handler, chosen by UI
 * mode, whether to accept unknown keys or key changes.
 */
package de.prinonor.powerfolder.pro.encryption;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.disk.Folder;
import de.prinonor.powerfolder.event.FolderMembershipEvent;
import de.prinonor.powerfolder.event.FolderMembershipListener;
import de.prinonor.powerfolder.event.FolderRepositoryAdapter;
import de.prinonor.powerfolder.event.FolderRepositoryEvent;
import de.prinonor.powerfolder.event.FolderRepositoryListener;
import de.prinonor.powerfolder.event.NodeManagerAdapter;
import de.prinonor.powerfolder.event.NodeManagerEvent;
import de.prinonor.powerfolder.event.NodeManagerListener;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Problem;
import de.prinonor.powerfolder.net.ConnectionHandler;
import de.prinonor.powerfolder.net.ConnectionHandlerFactory;
import de.prinonor.powerfolder.plugin.AbstractPFPlugin;
import de.prinonor.powerfolder.pro.loader.ProLoader;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionHandler;
import de.prinonor.powerfolder.pro.net.ProConnectionHandlerFactory;
import de.prinonor.powerfolder.ui.dialog.BaseDialog;
import de.prinonor.powerfolder.ui.preferences.PreferencesDialog;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.Translation;

import java.security.Key;
import java.security.KeyPair;

public class EncryptionPlugin extends AbstractPFPlugin {
    /**
     * Null until start loads them from config; the config panel and the log line in start read
     * them.
     */
    private EncryptionPolicy lanPolicy;
    private EncryptionPolicy inetPolicy;

    /**
     * Field initializers run after the super constructor, so getController already returns the
     * controller here.
     */
    private Keystore keystore = new Keystore(getController());

    private BaseDialog configPanel;

    private NodeManagerListener myNodeManagerListener = new MyNodeManagerListener();
    private FolderMembershipListener myFolderListener = new MyFolderMembershipListener();
    private FolderRepositoryListener myFolderRepoListener = new MyFolderRepositoryListener();

    /**
     * UI or server-mode handler chosen in the constructor and replaceable through
     * setIdentityManagementHandler; if it is set to null, unknown keys are never added and key
     * changes are never allowed.
     */
    private IdentityManagementHandler identityMangementHandler;

    public EncryptionPlugin(Controller controller) {
        super(controller);
        if (getController().isUIEnabled()) {
            identityMangementHandler = new UIIdentityManagementHandler(controller);
        } else {
            identityMangementHandler = new ServerModeIdentityManagementHandler(controller);
        }
    }
    
    /**
     * @return the instance if any
     */
    public static EncryptionPlugin getInstance(Controller controller) {
        return (EncryptionPlugin) findPluginByClass( controller, EncryptionPlugin.class );
    }

    @Override
    public String getDescription() {
        return Translation.get("exp.security.description");
    }

    public String getName() {
        return Translation.get("exp.security.name");
    }

    @Override
    public boolean hasOptionsDialog() {
        return true;
    }

    @Override
    public void showOptionsDialog(PreferencesDialog dialog) {
        // The dialog is created on first use and the same instance is reopened on later calls.
        if (configPanel == null) {
            configPanel = new EncryptionConfigPanel(getController(), this);
        }
        configPanel.open();
    }

    public void start() {
        // Policies must be loaded first, because the log line below calls toString on inetPolicy,
        // which is null until then.
        loadEncrtyptionPoliciesInConfig();
        keystore.start();
        initEventHandling();

        getController().getIOProvider().setConnectionHandlerFactory(
            new ProConnectionHandlerFactory(this));

        logInfo("Encrypted transfers " + inetPolicy.toString().toLowerCase());

        // getInstance may return null, and in that case the check is skipped.
        ProLoader proLoader = ProLoader.getInstance(getController());
        if (proLoader != null) {
            proLoader.checkRun();
        }
        // Load known server nodes
        getController().getNodeManager().loadServerNodes();

        FileArchiveCleanup cleanup = new FileArchiveCleanup(getController());
        cleanup.run();
    }

    public void stop() {
        // The default factory is put back only while the controller is started and not shutting
        // down.
        if (!getController().isShuttingDown() && getController().isStarted()) {
            getController().getIOProvider().setConnectionHandlerFactory(
                new ConnectionHandlerFactory(getController()));
        }

        logInfo("Encrypted transfers " + "disabled");

        // Listeners are removed from the node manager, the repository and every current folder,
        // mirroring initEventHandling.
        getController().getNodeManager().removeNodeManagerListener(
            myNodeManagerListener);
        getController().getFolderRepository().removeFolderRepositoryListener(
            myFolderRepoListener);
        for (Folder folder : getController().getFolderRepository().getFolders())
        {
            folder.removeMembershipListener(myFolderListener);
        }
        keystore.stop();
    }

    private void initEventHandling() {
        getController().getNodeManager().addNodeManagerListener(
            myNodeManagerListener);
        getController().getFolderRepository().addFolderRepositoryListener(
            myFolderRepoListener);

        // Add folder listener
        for (Folder folder : getController().getFolderRepository().getFolders())
        {
            folder.addMembershipListener(myFolderListener);
        }
    }

    public EncryptionPolicy getInetEncryptionPolicy() {
        return inetPolicy;
    }

    public void setInetEncryptionPolicy(EncryptionPolicy policy) {
        Reject.ifNull(policy, "Policy is null");
        this.inetPolicy = policy;
    }

    public EncryptionPolicy getLANEncyptionPolicy() {
        return lanPolicy;
    }

    public void setLANEncryptionPolicy(EncryptionPolicy policy) {
        Reject.ifNull(policy, "Policy is null");
        this.lanPolicy = policy;
    }

    /**
     * Register other class as identity management handler.
     * By default a UI or server mode handler is used.
     * 
     * @param handler
     */
    public void setIdentityManagementHandler(IdentityManagementHandler handler) {
        identityMangementHandler = handler;
    }

    /**
     * @return the key store associated with this controller.
     */
    public Keystore getKeyStore() {
        return keystore;
    }

    /**
     * @return the users keypair
     */
    public KeyPair getMyKeyPair() {
        return keystore.getMyKeyPair();
    }

    /**
     * Checks and validates the my identity and my public key of the node and
     * handler
     * 
     * @param handler
     * @return true if identity was valid for the handshaked node.
     */
    public boolean validateIdentity(final ConnectionHandler handler) {
        // Only encrypted handlers carry a presented identity and key, so any other handler fails
        // validation.
        if (!(handler instanceof EncryptedConnectionHandler)) {
            logWarning("Hanlder: " + handler + ". class: " + handler.getClass().getName());
            logWarning("Not storing public key of new friend: No public key / encrypted transfer for "
                + handler);
            return false;
        }

        EncryptedConnectionHandler ech = (EncryptedConnectionHandler) handler;
        // Without a remote identity, member info and public key there is nothing to compare, so
        // validation fails.
        if (!hasFullEncryptionSetup(ech)) {
            return false;
        }
        MemberInfo remoteMemberInfo = ech.getIdentity().getMemberInfo();

        // For an unknown node, the identity handler decides whether its key is stored. If it
        // refuses, or no handler is set, nothing is stored and the keystore check below returns
        // false; a failed store returns false at once.
        if (!keystore.hasPublicKey(remoteMemberInfo)) {
            boolean shouldAdd = false;
            if (identityMangementHandler != null) {
                shouldAdd = identityMangementHandler.handleNewIdentity(ech);
                if (!shouldAdd) {
                    logInfo("Identity management rejected identity/public key of "
                        + remoteMemberInfo.nick);
                }
            }

            if (shouldAdd) {
                boolean added = keystore.addNodeToKeyStore(remoteMemberInfo,
                    ech.getEncryptionSupport().getPublicKey());
                if (!added) {
                    return false;
                }
            }
        }
        if (isFiner()) {
            logFiner("Validating identity/public key of " + remoteMemberInfo.nick);
        }

        // Check remote promised id.
        if (!keystore.hasPublicKey(remoteMemberInfo)) {
            logWarning("Public key of " + remoteMemberInfo.nick + " not in keystore");
            return false;
        }
        Key remotePublicKeyFromNode = keystore.getPublicKey(remoteMemberInfo);
        // Stored key differs from the key the node presented
        if (!remotePublicKeyFromNode.equals(ech.getEncryptionSupport().getPublicKey()))
        {
            logFine("Possible security breach found (public key mismatch) for: "
                + remoteMemberInfo.nick);

            boolean allowKeyChange = false;
            if (identityMangementHandler != null) {
                allowKeyChange = identityMangementHandler
                    .handlePublicKeyMismatch(ech);
            }

            if (!allowKeyChange) {
                return false;
            }

            if (!keystore.addNodeToKeyStore(remoteMemberInfo,
                ech.getEncryptionSupport().getPublicKey()))
            {
                return false;
            }
        }

        return true;
    }

    private boolean hasFullEncryptionSetup(EncryptedConnectionHandler handler) {
        // getIdentity is null-checked before getMemberInfo, so short-circuit evaluation never
        // calls getMemberInfo on a null identity.
        boolean remoteIdentityMissing = handler.getIdentity() == null
            || handler.getIdentity().getMemberInfo() == null;
        boolean remoteKeyMissing = handler.getEncryptionSupport().getPublicKey() == null;

        if (remoteIdentityMissing || remoteKeyMissing) {
            logWarning("Unable to validate identity: "
                + "connected? "
                + handler.isConnected()
                + ", remoteIdentityMissing? "
                + remoteIdentityMissing
                + ", remoteKeyMissing? "
                + remoteKeyMissing + ", " + "handler: " + handler);
            return false;
        }

        return true;
    }

    /**
     * Checks every member of the folder that has an encrypted peer and is not this node; a member
     * that fails gets a Problem message and its connection shut down. Members without a peer or
     * with an unencrypted one are skipped.
     */
    private void checkIdentityOfAllMembers(Folder folder) {
        Reject.ifNull(folder, "Folder is null");
        for (Member member : folder.getMembersAsCollection()) {
            ConnectionHandler handler = member.getPeer();

            if (handler != null && handler.isEncrypted() && !member.isMySelf()) {
                logFine("Checking identity of: " + member);
                boolean ok = validateIdentity(handler);
                if (!ok) {
                    handler.sendMessagesAsynchron(new Problem(
                        "Unable to validate identity", true,
                        666));
                    handler.shutdown();
                }
            }
        }
    }

    /**
     * Single-member form of the check above, used when a member joins a folder.
     */
    private void checkIdentityOfMember(Member member) {
        Reject.ifNull(member, "Member is null");
        ConnectionHandler handler = member.getPeer();
        if (handler != null && handler.isEncrypted() && !member.isMySelf()) {
            logFine("Checking identity of: " + member);
            boolean ok = validateIdentity(handler);
            if (!ok) {
                handler.sendMessagesAsynchron(new Problem(
                    "Unable to validate identity", true,
                    666));
                handler.shutdown();
            }
        }
    }

    private void loadEncrtyptionPoliciesInConfig() {
        // valueOf needs the stored text to match a constant name exactly, or it throws
        // IllegalArgumentException; saveEncrtyptionPoliciesInConfig writes name(), so saved values
        // load back.
        setInetEncryptionPolicy(EncryptionPolicy.valueOf(ConfigurationProEntry.ENCRYPTION_POLICY_INET.
            getValue(getController())));
        setLANEncryptionPolicy(EncryptionPolicy.valueOf(ConfigurationProEntry.ENCRYPTION_POLICY_LAN.
            getValue(getController())));
    }

    /**
     * Package-private so the config panel can persist the policies it has just set; the whole
     * config is then saved.
     */
    void saveEncrtyptionPoliciesInConfig() {
        ConfigurationProEntry.ENCRYPTION_POLICY_INET.setValue(
                getController(), getInetEncryptionPolicy().name());
        ConfigurationProEntry.ENCRYPTION_POLICY_LAN.setValue(
                getController(), getLANEncyptionPolicy().name());
        getController().saveConfig();
    }

    private class MyFolderMembershipListener implements
        FolderMembershipListener
    {
        public void memberJoined(FolderMembershipEvent folderEvent) {
            checkIdentityOfMember(folderEvent.getMember());
        }

        /**
         * Leaving a folder triggers no check; keys are removed only in friendRemoved.
         */
        public void memberLeft(FolderMembershipEvent folderEvent) {

        }

        public boolean fireInEventDispatchThread() {
            return false;
        }
    }

    private final class MyNodeManagerListener extends NodeManagerAdapter {
        @Override
        public boolean fireInEventDispatchThread() {
            return false;
        }

        @Override
        public void friendAdded(NodeManagerEvent e) {
            ConnectionHandler handler = e.getNode().getPeer();
            logFine("New Friend: Adding key to keystore: " + e.getNode());
            // Short-circuit evaluation makes validateIdentity run only for an existing, encrypted
            // peer.
            if (handler != null && handler.isEncrypted()
                && !validateIdentity(handler))
            {
                handler.sendMessagesAsynchron(new Problem(
                    "Unable to validate identity", true,
                    666));
                handler.shutdown();
            }
        }

        @Override
        public void friendRemoved(NodeManagerEvent e) {
            // Node not joined folder with us anymore
            if (!e.getNode().hasJoinedAnyFolder()) {
                // Reached only when the former friend shares no folder with us any more; otherwise
                // its key stays, so it can still be checked as a folder member.
                keystore.removeNodeFromKeyStore(e.getNode().getInfo());
            }
        }
    }

    private class MyFolderRepositoryListener extends FolderRepositoryAdapter {
        @Override
        public boolean fireInEventDispatchThread() {
            return false;
        }

        @Override
        public void folderCreated(FolderRepositoryEvent e) {
            // The listener is attached before the current members are checked, so members who join
            // later are covered too.
            e.getFolder().addMembershipListener(myFolderListener);
            checkIdentityOfAllMembers(e.getFolder());
        }

        public void folderRemoved(FolderRepositoryEvent e) {
            e.getFolder().removeMembershipListener(myFolderListener);
        }

        public void folderMoved(FolderRepositoryEvent folderRepositoryEvent) {
            // The listener is moved from the old folder object to the new one, and the members of
            // the moved folder are checked again.
            folderRepositoryEvent.getOldFolder().removeMembershipListener(
                myFolderListener);
            folderRepositoryEvent.getFolder().addMembershipListener(
                myFolderListener);
            checkIdentityOfAllMembers(folderRepositoryEvent.getFolder());
        }
    }
}

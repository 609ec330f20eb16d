/*
 * Decides whether a remote device's key is accepted, by configuration or by a modal accept/reject
 * dialog, and rejects when no UI is open. Each dialog runs on the AWT event thread while the
 * calling thread waits, and the answer is handed back through a per-node map. An entry in a map
 * exists only while that node's dialog is running, so a second request for the same node is
 * rejected at once, and the finally block removes the entry when the call ends. Key mismatches
 * from server nodes are rejected without asking.
 */
package de.prinonor.powerfolder.pro.encryption;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionHandler;
import de.prinonor.powerfolder.ui.PFUIComponent;
import de.prinonor.powerfolder.ui.dialog.DialogFactory;
import de.prinonor.powerfolder.ui.dialog.GenericDialogType;
import de.prinonor.powerfolder.util.Translation;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UIIdentityManagementHandler extends PFUIComponent
    implements
        IdentityManagementHandler
{
    // Mapping of node -> true if the new key was accepted
    private Map<MemberInfo, Boolean> newKeyAcceptDialogResults = new ConcurrentHashMap<>();
    // Mapping of node -> true if the identity breach was accepted
    private Map<MemberInfo, Boolean> securityBreachDialogResults = new ConcurrentHashMap<>();

    protected UIIdentityManagementHandler(Controller controller) {
        super(controller);
    }

    @Override
    public boolean handleNewIdentity(final EncryptedConnectionHandler handler) {
        // Without an open UI nobody can answer, so unknown keys are rejected.
        if (!getController().isUIOpen()) {
            return false;
        }
        final MemberInfo nodeInfo = handler.getIdentity().getMemberInfo();

        // Friends are auto-accepted only with the friends flag on; the flag checked next accepts
        // any device.
        if (nodeInfo.isFriend(getController())
            && ConfigurationProEntry.AUTO_ACCEPT_FIRST_TIME_KEY_FROM_FRIENDS
                .getValueBoolean(getController()))
        {
            return true;
        }

        if (ConfigurationProEntry.AUTO_ACCEPT_FIRST_TIME_KEY_FROM_ALL
            .getValueBoolean(getController()))
        {
            return true;
        }

        // A dialog for this node is already pending, so further attempts are rejected rather than
        // stacking prompts. Defaults to rejection in case the dialog never stores a result.
        if (newKeyAcceptDialogResults.putIfAbsent(nodeInfo, Boolean.FALSE) != null) {
            return false;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                String[] options = new String[2];
                options[0] = Translation.get("general.accept");
                options[1] = Translation.get("general.reject");
                // genericDialog returns the chosen option's index, and index 0 is "accept", so any
                // other return value counts as rejection.
                boolean goodResult = DialogFactory.genericDialog(
                    getController(),
                    Translation.get("exp.security.newkey"), Translation
                        .get("exp.security.nokeyfound", nodeInfo.nick),
                    options, 0, GenericDialogType.QUESTION) == 0;
                newKeyAcceptDialogResults.put(nodeInfo, goodResult);
            }
        };
        try {
            if (!EventQueue.isDispatchThread()) {
                // invokeAndWait blocks until the dialog has stored its answer; it cannot be called
                // from the event thread itself, so there the runnable runs directly.
                EventQueue.invokeAndWait(r);
            } else {
                r.run();
            }
            // The entry is still present here because it is removed only in the finally block.
            return newKeyAcceptDialogResults.get(nodeInfo).booleanValue();
        } catch (InterruptedException | InvocationTargetException e) {
            logWarning("Unable to ask for security breach", e);
            return false;
        } finally {
            // Clearing the entry lets the next connection attempt from this node prompt again.
            newKeyAcceptDialogResults.remove(nodeInfo);
        }
    }

    /**
     * Keyexchange: keys did not match.
     * 
     * @param handler
     * @return true if identity was accepted
     */
    @Override
    public boolean handlePublicKeyMismatch(
        final EncryptedConnectionHandler handler) {
        if (!getController().isUIOpen()) {
            return false;
        }
        final MemberInfo nodeInfo = handler.getIdentity().getMemberInfo();

        Member node = nodeInfo.getNode(getController(), true);
        // A changed server key is never offered to the user; the connection is refused and the
        // remote address logged.
        if (node.isServer()) {
            logWarning(node + ": Possible security breach. "
                + "Public key mismatch. Rejecting connection to "
                + handler.getRemoteAddress());
            return false;
        }
        
        // Same pending-dialog guard as for new keys: a second mismatch for this node is rejected
        // while its dialog is open.
        if (securityBreachDialogResults.putIfAbsent(nodeInfo, Boolean.FALSE) != null) {
            return false;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                String[] options = new String[2];
                options[0] = Translation.get("general.accept");
                options[1] = Translation.get("general.reject");
                boolean goodResult = DialogFactory.genericDialog(
                    getController(),
                    Translation.get("exp.security.possiblebreach"), Translation
                        .get("exp.security.keymismatch", nodeInfo.nick),
                    options, 0, GenericDialogType.QUESTION) == 0;
                securityBreachDialogResults.put(nodeInfo, goodResult);
            }
        };

        try {
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeAndWait(r);
            } else {
                r.run();
            }
            // Reads the answer stored by the runnable, or the preset false if it stored none.
            return securityBreachDialogResults.get(nodeInfo).booleanValue();
        } catch (InterruptedException | InvocationTargetException e) {
            logWarning("Unable to ask for security breach", e);
            return false;
        } finally {
            securityBreachDialogResults.remove(nodeInfo);
        }
    }
}

/*
 * Accepts every first-seen device key and rejects every key mismatch, logging the device for each;
 * neither decision depends on configuration or user input. getInfo resolves the device from the
 * handler's member, falling back to the member info of the handler's identity, and yields null
 * when neither exists, so the log line then shows "null".
 */
package de.prinonor.powerfolder.pro.encryption;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.message.Identity;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionHandler;

public class ServerModeIdentityManagementHandler extends PFComponent
    implements IdentityManagementHandler {

    public ServerModeIdentityManagementHandler(Controller controller) {
        super(controller);
    }

    @Override
    public boolean handleNewIdentity(EncryptedConnectionHandler handler) {
        logFine("New public key for device " + getInfo(handler));
        return true;
    }

    @Override
    public boolean handlePublicKeyMismatch(EncryptedConnectionHandler handler) {
        logInfo("Public key mismatch for device " + getInfo(handler));
        return false;
    }

    /**
     * Used only to label log messages, so a null handler or missing identity gives null rather
     * than an exception.
     */
    private MemberInfo getInfo(EncryptedConnectionHandler handler) {
        if (handler == null) {
            return null;
        }
        Member m = handler.getMember();
        MemberInfo info;
        if (m != null) {
            info = m.getInfo();
        } else {
            Identity id = handler.getIdentity();
            info = id != null ? id.getMemberInfo() : null;
        }

        return info;
    }

}

package de.prinonor.powerfolder;

import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;

/**
 * The bundled EncryptionPlugin, as ProLoader installs it.
 */
public class BC extends EncryptionPlugin {

    /**
     * Passes the controller on; this class adds nothing to the plugin.
     */
    public BC(Controller controller) {
        super(controller);
    }
}

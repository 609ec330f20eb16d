package de.prinonor.powerfolder;

import de.prinonor.powerfolder.pro.relay.HTTPConnectionPlugin;

/**
 * The bundled HTTPConnectionPlugin, as ProLoader installs it.
 */
public class EF extends HTTPConnectionPlugin {

    /**
     * Passes the controller on; this class adds nothing to the plugin.
     */
    public EF(Controller controller) {
        super(controller);
    }
}

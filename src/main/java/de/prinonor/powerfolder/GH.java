package de.prinonor.powerfolder;

import de.prinonor.powerfolder.pro.net.UDTConnectionPlugin;

/**
 * The bundled UDTConnectionPlugin, as ProLoader installs it.
 */
public class GH extends UDTConnectionPlugin {

    /**
     * Passes the controller on; this class adds nothing to the plugin.
     */
    public GH(Controller controller) {
        super(controller);
    }
}

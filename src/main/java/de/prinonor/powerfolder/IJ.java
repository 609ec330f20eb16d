package de.prinonor.powerfolder;

import de.prinonor.powerfolder.pro.net.ConnectOnDemandPlugin;

/**
 * The bundled ConnectOnDemandPlugin, as ProLoader installs it.
 */
public class IJ extends ConnectOnDemandPlugin {

    /**
     * Passes the controller on; this class adds nothing to the plugin.
     */
    public IJ(Controller controller) {
        super(controller);
    }
}

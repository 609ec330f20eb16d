package de.prinonor.powerfolder;

import de.prinonor.powerfolder.pro.service.SystemServicePlugin;

/**
 * The bundled SystemServicePlugin, as ProLoader installs it.
 */
public class FG extends SystemServicePlugin {

    /**
     * Passes the controller on; this class adds nothing to the plugin.
     */
    public FG(Controller controller) {
        super(controller);
    }
}

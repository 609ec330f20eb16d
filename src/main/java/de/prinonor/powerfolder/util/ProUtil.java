package de.prinonor.powerfolder.util;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;

/**
 * Helpers for the pro plug-in's user interface.
 */
public class ProUtil {

    /**
     * Holds only static helpers, so no instances are made.
     */
    private ProUtil() {
    }

    /**
     * @param controller
     * @return the URL of the provider's shop, from the settings. Blank if none is configured; the
     *         callers then hide their order link.
     */
    public static String getBuyNowURL(Controller controller) {
        return ConfigurationEntry.PROVIDER_BUY_URL.getValue(controller);
    }
}

/*
 * Registers the HTTP connection feature as a plugin with translated name and description, no start
 * or stop work, and an options dialog that opens the HTTP proxy settings.
 */
package de.prinonor.powerfolder.pro.relay;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.plugin.AbstractPFPlugin;
import de.prinonor.powerfolder.ui.preferences.HTTPProxySettingsDialog;
import de.prinonor.powerfolder.ui.preferences.PreferencesDialog;
import de.prinonor.powerfolder.util.Translation;

public class HTTPConnectionPlugin extends AbstractPFPlugin {
    public HTTPConnectionPlugin(Controller controller) {
        super(controller);
    }

    public static HTTPConnectionPlugin getInstance(Controller controller) {
        // Looks the plugin up by its class through the controller and casts it, so callers get
        // this type directly.
        return (HTTPConnectionPlugin) findPluginByClass(controller,
            HTTPConnectionPlugin.class);
    }

    @Override
    public String getDescription() {
        return Translation.get("http.description");
    }

    @Override
    public String getName() {
        return Translation.get("http.name");
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean hasOptionsDialog() {
        return true;
    }

    @Override
    public void showOptionsDialog(PreferencesDialog preferencesDialog) {
        // The passed preferences dialog is not used; a new proxy settings dialog is built on each
        // call.
        new HTTPProxySettingsDialog(getController()).open();
    }
}

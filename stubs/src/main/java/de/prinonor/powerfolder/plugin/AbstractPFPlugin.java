// Stand-in for the host client's AbstractPFPlugin: the base of a plug-in the host loads.
package de.prinonor.powerfolder.plugin;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.ui.preferences.PreferencesDialog;

public abstract class AbstractPFPlugin extends PFComponent {

    protected AbstractPFPlugin(Controller controller) {
        super(controller);
    }

    public abstract String getName();

    public abstract String getDescription();

    public void init() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public boolean hasOptionsDialog() {
        return false;
    }

    public void showOptionsDialog(PreferencesDialog dialog) {
    }

    public boolean isEnabled() {
        return getPluginManager().isEnabled(this);
    }

    protected PluginManager getPluginManager() {
        return getController().getPluginManager();
    }

    /**
     * @return the installed plug-in that is an instance of the class, or null.
     */
    public static AbstractPFPlugin findPluginByClass(Controller controller,
        Class<? extends AbstractPFPlugin> pluginClass)
    {
        for (AbstractPFPlugin plugin : controller.getPluginManager().getPlugins()) {
            if (pluginClass.isInstance(plugin)) {
                return plugin;
            }
        }
        return null;
    }
}

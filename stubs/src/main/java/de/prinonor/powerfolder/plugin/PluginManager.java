// Stand-in for the host client's PluginManager: loads ProLoader first, then the plug-ins the settings list.
package de.prinonor.powerfolder.plugin;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginManager extends PFComponent {

    private static final String PRO_LOADER = "de.prinonor.powerfolder.pro.loader.ProLoader";
    private static final String DISABLED_PLUGINS = "plugins.disabled";

    private final List<AbstractPFPlugin> plugins = new CopyOnWriteArrayList<>();
    private final Set<AbstractPFPlugin> started = new LinkedHashSet<>();

    public PluginManager(Controller controller) {
        super(controller);
    }

    /**
     * Creates ProLoader and the listed plug-ins, then starts the enabled ones, ProLoader first.
     */
    public void start() {
        plugins.add(create(PRO_LOADER));
        for (String className : getClassNames(ConfigurationEntry.PLUGINS.getConfigKey())) {
            plugins.add(create(className));
        }
        for (AbstractPFPlugin plugin : new ArrayList<>(plugins)) {
            if (isEnabled(plugin)) {
                startPlugin(plugin);
            }
        }
    }

    /**
     * Stops the started plug-ins, then destroys every installed one, enabled or not.
     */
    public void shutdown() {
        for (AbstractPFPlugin plugin : new ArrayList<>(started)) {
            plugin.stop();
        }
        started.clear();
        for (AbstractPFPlugin plugin : plugins) {
            plugin.destroy();
        }
    }

    private AbstractPFPlugin create(String className) {
        try {
            return (AbstractPFPlugin) Class.forName(className.trim())
                .getConstructor(Controller.class).newInstance(getController());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to load plug-in " + className, e);
        }
    }

    private synchronized void startPlugin(AbstractPFPlugin plugin) {
        if (started.add(plugin)) {
            plugin.init();
            plugin.start();
        }
    }

    public List<AbstractPFPlugin> getPlugins() {
        return plugins;
    }

    public boolean isEnabled(AbstractPFPlugin plugin) {
        return !getClassNames(DISABLED_PLUGINS).contains(plugin.getClass().getName());
    }

    /**
     * Installs the plug-in if it is new, records whether it is enabled, starts or stops it and
     * saves the settings.
     */
    public void setEnabled(AbstractPFPlugin plugin, boolean enabled) {
        String className = plugin.getClass().getName();
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
            Set<String> installed = getClassNames(ConfigurationEntry.PLUGINS.getConfigKey());
            installed.add(className);
            setClassNames(ConfigurationEntry.PLUGINS.getConfigKey(), installed);
        }
        Set<String> disabled = getClassNames(DISABLED_PLUGINS);
        if (enabled) {
            disabled.remove(className);
        } else {
            disabled.add(className);
        }
        setClassNames(DISABLED_PLUGINS, disabled);
        saveConfig();
        if (enabled) {
            startPlugin(plugin);
        } else if (started.remove(plugin)) {
            plugin.stop();
        }
    }

    public void saveConfig() {
        getController().saveConfig();
    }

    private Set<String> getClassNames(String key) {
        Set<String> names = new LinkedHashSet<>(Arrays.asList(
            getController().getConfig().getProperty(key, "").split(",")));
        names.remove("");
        return names;
    }

    private void setClassNames(String key, Set<String> names) {
        getController().getConfig().setProperty(key, String.join(",", names));
    }
}

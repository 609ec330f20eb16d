/*
 * Reads and writes the pro plug-in settings by key, falling back to a per-entry default string.
 * Each constant pairs a settings key with that default, and all reads go through the controller's
 * configuration. The typed getters parse that string, and the setters store plain strings, where
 * null removes the key. getModel links one boolean entry to a binding model that writes each
 * change back to the settings.
 */
package de.prinonor.powerfolder;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

/**
 * The settings of the pro plug-ins, read and written by key with defaults, like the host's
 * ConfigurationEntry.
 */
public enum ConfigurationProEntry {
    /** The licence check. Stays enabled. */
    LICENSE_CHECK_ENABLED("license.check.enabled", "true"),
    /**
     * A null default means getValue returns null while the key is unset, and getValueBoolean then
     * gives false.
     */
    LICENSE_KEY("license.key", null),
    LICENSE_EMAIL("license.email", null),
    /** A user count that overrides the key's. Unset by default. */
    LICENSE_LIMIT_USER("license.limit.user", null),
    LICENSE_REQUIRES_SERVER("license.requires.server", "false"),
    LICENSE_AUTO_SWITCH("license.auto.switch", "true"),
    LICENSE_SERVICE_USERNAME("license.service.username", null),
    LICENSE_SERVICE_PASSWORD_OBF("license.service.password.obf", null),
    /**
     * The default is stored as the constant's name, e.g. "NOT_REQUIRED", not as the enum value
     * itself.
     */
    ENCRYPTION_POLICY_LAN("encryption.policy.lan", EncryptionPolicy.NOT_REQUIRED.name()),
    ENCRYPTION_POLICY_INET("encryption.policy.inet", EncryptionPolicy.REQUIRED.name()),
    AUTO_ACCEPT_FIRST_TIME_KEY_FROM_FRIENDS("encryption.auto.accept.friends", "true"),
    AUTO_ACCEPT_FIRST_TIME_KEY_FROM_ALL("encryption.auto.accept.all", "false"),
    /** Seconds between connects of connect on demand. 0 = no periodic connect. */
    CONNECT_ON_DEMAND_PERIODIC_INTERVAL("connect.on.demand.periodic.interval", "0"),
    NET_USE_TCP_CONNECTION("net.use.tcp", "true"),
    NET_USE_WEBSOCKET_CONNECTION("net.use.websocket", "true"),
    SYSTEM_SERVICE_AUTO_UPDATE("system.service.auto.update", "true");

    /**
     * The key looked up in the controller's configuration; it is the same for every controller.
     */
    private final String configKey;
    private final String defaultValue;

    ConfigurationProEntry(String configKey, String defaultValue) {
        this.configKey = configKey;
        this.defaultValue = defaultValue;
    }

    /**
     * An unset key yields defaultValue, so entries with a default never return null here.
     */
    public String getValue(Controller controller) {
        return controller.getConfig().getProperty(configKey, defaultValue);
    }

    /**
     * Only "true", in any case, gives true: null, "yes" or "1" all give false.
     */
    public boolean getValueBoolean(Controller controller) {
        return Boolean.parseBoolean(getValue(controller));
    }

    /**
     * The value is trimmed first, so " 30 " gives 30. A non-numeric value throws
     * NumberFormatException, and a null value throws NullPointerException.
     */
    public int getValueInt(Controller controller) {
        return Integer.parseInt(getValue(controller).trim());
    }

    /**
     * Checks only whether the key is stored, not the default: an unset LICENSE_CHECK_ENABLED gives
     * false here although getValue gives "true".
     */
    public boolean hasValue(Controller controller) {
        return controller.getConfig().containsKey(configKey);
    }

    public void setValue(Controller controller, String value) {
        // Removing the key rather than storing null makes later reads fall back to the default
        // again.
        if (value == null) {
            controller.getConfig().remove(configKey);
        } else {
            controller.getConfig().setProperty(configKey, value);
        }
    }

    public void setValue(Controller controller, boolean value) {
        setValue(controller, String.valueOf(value));
    }

    public void setValueInt(Controller controller, int value) {
        setValue(controller, String.valueOf(value));
    }

    /**
     * @return a model of this boolean setting; changes are written to the settings.
     */
    public ValueModel getModel(Controller controller) {
        // The holder starts from the current setting. It does not see changes made to the settings
        // after it is created.
        ValueHolder model = new ValueHolder(getValueBoolean(controller));
        // A null new value is written as false, because only Boolean.TRUE counts as true.
        model.addValueChangeListener(
            e -> setValue(controller, Boolean.TRUE.equals(e.getNewValue())));
        return model;
    }
}

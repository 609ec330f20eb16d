// Stand-in for the host client's PreferencesEntry: per-user preferences kept in java.util.prefs.
package de.prinonor.powerfolder;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

public enum PreferencesEntry {
    SERVER_REMEMBER_PASSWORD("server.remember.password", true);

    private final String preferencesKey;
    private final boolean defaultValue;

    PreferencesEntry(String preferencesKey, boolean defaultValue) {
        this.preferencesKey = preferencesKey;
        this.defaultValue = defaultValue;
    }

    public boolean getValueBoolean(Controller controller) {
        return controller.getPreferences().getBoolean(preferencesKey, defaultValue);
    }

    public void setValue(Controller controller, boolean value) {
        controller.getPreferences().putBoolean(preferencesKey, value);
    }

    public ValueModel getModel(Controller controller) {
        ValueHolder model = new ValueHolder(getValueBoolean(controller));
        model.addValueChangeListener(
            e -> setValue(controller, Boolean.TRUE.equals(e.getNewValue())));
        return model;
    }
}

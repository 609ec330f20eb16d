// Stand-in for the host client's Feature: switches for optional behaviour, all enabled by default.
package de.prinonor.powerfolder;

public enum Feature {
    CORRECT_LAN_DETECTION, FILEBROWSER_INTEGRATION;

    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }

    public void disable() {
        disabled = true;
    }
}

// Stand-in for the host client's UpdaterEvent: the result of an update check.
package de.prinonor.powerfolder.util.update;

import java.net.URL;

public class UpdaterEvent {

    private final Updater updater;
    private final URL newWindowsExeURL;

    public UpdaterEvent(Updater updater, URL newWindowsExeURL) {
        this.updater = updater;
        this.newWindowsExeURL = newWindowsExeURL;
    }

    public Updater getUpdater() {
        return updater;
    }

    public URL getNewWindowsExeURL() {
        return newWindowsExeURL;
    }
}

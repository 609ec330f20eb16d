// Stand-in for the host client's UpdaterHandler: told of the update check's result.
package de.prinonor.powerfolder.util.update;

public interface UpdaterHandler {

    boolean shouldCheckForNewVersion();

    void newReleaseAvailable(UpdaterEvent event);

    void noNewReleaseAvailable(UpdaterEvent event);
}

// Stand-in for the host client's BroadcastManager: the LAN broadcaster, which the stand-in does not run.
package de.prinonor.powerfolder.net;

public class BroadcastManager {

    public void shutdown() {
    }
}

// Stand-in for the host client's ConnectionQuality.
package de.prinonor.powerfolder.net;

public enum ConnectionQuality {
    GOOD, MEDIUM, POOR
}

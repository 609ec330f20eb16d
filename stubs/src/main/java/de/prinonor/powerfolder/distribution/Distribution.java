// Stand-in for the host client's Distribution: the branding of a build; the stand-in has none.
package de.prinonor.powerfolder.distribution;

public interface Distribution {

    String getName();

    String getBinaryName();
}

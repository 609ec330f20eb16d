/*
 * Callbacks for license problems found by ProLoader's periodic check: expiry, missing key,
 * exceeded storage quota, or too many computers.
 */
package de.prinonor.powerfolder.pro.loader;

import de.prinonor.powerfolder.event.CoreListener;

/**
 * Listener for issues with the license key.
 * 
 */
public interface ProLoaderListener extends CoreListener {

    void licenseExpired(LicenseKey lk);

    void licenseMissing(LicenseKey lk);

    void licenseSizeExceeded(LicenseKey lk);

    void licenseAbuse(LicenseKey lk, LicenseKeyAbuseChecker licenseChecker);
}

/*
 * Default factory that cannot create keys: createCode always yields null, so createContents and
 * createFile produce nothing.
 */
package de.prinonor.powerfolder.pro.loader;

public class NullLicenseKeyFactory extends LicenseKeyFactory {

    @Override
    public String createCode(LicenseKey information) {
        // Does nothing
        return null;
    }

    /**
     * @return false
     */
    @Override
    public boolean supportsLicenseKeyCreation() {
        return false;
    }

}

// Stand-in for the host client's ApplicationModel: holds the models the main window shows.
package de.prinonor.powerfolder.ui.model;

public class ApplicationModel {
    private final LicenseModel licenseModel = new LicenseModel();

    public LicenseModel getLicenseModel() {
        return licenseModel;
    }
}

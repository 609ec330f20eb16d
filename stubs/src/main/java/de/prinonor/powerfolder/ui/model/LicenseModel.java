// Stand-in for the host client's LicenseModel: the licence values the main window shows, and the activation action.
package de.prinonor.powerfolder.ui.model;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import javax.swing.Action;

public class LicenseModel {
    private final ValueModel licenseKeyModel = new ValueHolder();
    private final ValueModel daysValidModel = new ValueHolder();
    private final ValueModel gbAllowedModel = new ValueHolder();
    private Action activationAction;

    public ValueModel getLicenseKeyModel() {
        return licenseKeyModel;
    }

    public ValueModel getDaysValidModel() {
        return daysValidModel;
    }

    public ValueModel getGbAllowedModel() {
        return gbAllowedModel;
    }

    public Action getActivationAction() {
        return activationAction;
    }

    public void setActivationAction(Action activationAction) {
        this.activationAction = activationAction;
    }
}

// Stand-in for the host client's PreferencesDialog: the stand-in has no preferences window, so it has no dialog to lend.
package de.prinonor.powerfolder.ui.preferences;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;

import javax.swing.JDialog;

public class PreferencesDialog extends PFUIComponent {

    public PreferencesDialog(Controller controller) {
        super(controller);
    }

    /**
     * @return null: option dialogs opened from here have no parent window.
     */
    public JDialog getDialog() {
        return null;
    }
}

/*
 * Returns an empty, transparent panel with one growing column and one row; nothing is added, so it
 * only fills the space its container gives it.
 */
package de.prinonor.powerfolder.pro.ui.loader;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;

import java.awt.Component;

/**
 * The reason panel to show if starting a trial license key.
 * 
 */
public class StartTrialReasonPanel extends PFUIComponent {

    public StartTrialReasonPanel(Controller controller) {
        super(controller);
    }

    public Component getUIComponent() {
        FormLayout layout = new FormLayout("163dlu:grow",
            "pref");
        PanelBuilder builder = new PanelBuilder(layout);

        // Not opaque, so the background of the enclosing component shows through.
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }
}

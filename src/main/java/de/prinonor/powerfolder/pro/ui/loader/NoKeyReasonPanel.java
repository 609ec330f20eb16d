/*
 * Returns an empty, transparent panel laid out as two columns and one row; nothing is added, so it
 * only takes up the layout's space.
 */
package de.prinonor.powerfolder.pro.ui.loader;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;

import java.awt.Component;

/**
 * Reason panel, when no license key is found yet.
 * 
 */
public class NoKeyReasonPanel extends PFUIComponent {

    public NoKeyReasonPanel(Controller controller) {
        super(controller);
    }

    public Component getUIComponent() {
        FormLayout layout = new FormLayout("163dlu, pref",
            "pref");
        PanelBuilder builder = new PanelBuilder(layout);
        // Not opaque, so the background of its container shows through.
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

}

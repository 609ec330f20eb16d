// Stand-in for the host client's UIUtil: small Swing helpers.
package de.prinonor.powerfolder.ui.util;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public class UIUtil {

    private UIUtil() {
    }

    /**
     * @return the window of the component that fired the event, or null.
     */
    public static Window getParentWindow(ActionEvent e) {
        if (e.getSource() instanceof Component) {
            return SwingUtilities.getWindowAncestor((Component) e.getSource());
        }
        return null;
    }

    public static void setFontStyle(Component component, int style) {
        component.setFont(component.getFont().deriveFont(style));
    }
}

// Stand-in for the host client's SimpleComponentFactory: creates plain Swing components.
package de.prinonor.powerfolder.ui.util;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class SimpleComponentFactory {

    private SimpleComponentFactory() {
    }

    public static JLabel createLabel() {
        return new JLabel();
    }

    public static JCheckBox createCheckBox(String text) {
        return new JCheckBox(text);
    }
}

// Stand-in for the host client's LinkLabel: a label that opens its URL in the desktop browser.
package de.prinonor.powerfolder.ui.widget;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;
import de.prinonor.powerfolder.util.StringUtils;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class LinkLabel extends PFUIComponent {
    private final JLabel label;

    public LinkLabel(Controller controller, String text, final String url) {
        super(controller);
        label = new JLabel("<html><u>" + text + "</u></html>");
        label.setToolTipText(url);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                openURL(url);
            }
        });
    }

    public JComponent getUIComponent() {
        return label;
    }

    public void setVisible(boolean visible) {
        label.setVisible(visible);
    }

    /**
     * Makes the text one point larger.
     */
    public void convertToBigLabel() {
        Font font = label.getFont();
        label.setFont(font.deriveFont(font.getSize2D() + 1));
    }

    private void openURL(String url) {
        if (StringUtils.isBlank(url) || !Desktop.isDesktopSupported()) {
            return;
        }
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            logWarning("Unable to open " + url + ". " + e);
        }
    }
}

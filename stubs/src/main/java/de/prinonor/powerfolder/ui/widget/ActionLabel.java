// Stand-in for the host client's ActionLabel: a clickable label that runs an action.
package de.prinonor.powerfolder.ui.widget;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ActionLabel extends PFUIComponent {
    private final JLabel label;

    public ActionLabel(Controller controller, final Action action) {
        super(controller);
        label = new JLabel();
        setText((String) action.getValue(Action.NAME));
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (label.isEnabled()) {
                    action.actionPerformed(new ActionEvent(label,
                        ActionEvent.ACTION_PERFORMED, label.getText()));
                }
            }
        });
    }

    public JComponent getUIComponent() {
        return label;
    }

    public void setText(String text) {
        label.setText(text == null ? "" : "<html><u>" + text + "</u></html>");
    }
}

// Stand-in for the host client's BaseDialog: a plain Swing dialog with the members the plug-in calls.
package de.prinonor.powerfolder.ui.dialog;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;
import de.prinonor.powerfolder.util.Translation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

public abstract class BaseDialog extends PFUIComponent {

    /**
     * The window a dialog belongs to. The stand-in has one kind only: none.
     */
    public enum Senior {
        NONE
    }

    private final boolean modal;
    private JDialog dialog;

    protected BaseDialog(Senior senior, Controller controller, boolean modal) {
        super(controller);
        this.modal = modal;
    }

    public abstract String getTitle();

    protected abstract Icon getIcon();

    protected abstract JComponent getContent();

    protected abstract Component getButtonBar();

    protected abstract JButton getDefaultButton();

    /**
     * Builds the dialog and shows it; a modal dialog blocks until closed.
     */
    public void open() {
        dialog = new JDialog(null, getTitle(), modal
            ? JDialog.DEFAULT_MODALITY_TYPE
            : JDialog.ModalityType.MODELESS);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        if (getIcon() != null) {
            dialog.getContentPane().add(new JLabel(getIcon()),
                BorderLayout.WEST);
        }
        dialog.getContentPane().add(getContent(), BorderLayout.CENTER);
        dialog.getContentPane().add(getButtonBar(), BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(getDefaultButton());
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    public void close() {
        if (dialog != null) {
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    protected JButton createOKButton(ActionListener listener) {
        JButton button = new JButton(Translation.get("general.ok"));
        button.addActionListener(listener);
        return button;
    }

    protected JButton createCancelButton(ActionListener listener) {
        JButton button = new JButton(Translation.get("general.cancel"));
        button.addActionListener(listener);
        return button;
    }
}

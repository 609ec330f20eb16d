// Stand-in for the host client's PFWizardPanel: a wizard page with a title line that builds its content on first display.
package de.prinonor.powerfolder.ui.wizard;

import com.jgoodies.forms.factories.Borders;

import de.prinonor.powerfolder.Controller;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

import jwf.WizardPanel;

public abstract class PFWizardPanel extends WizardPanel {
    private final Controller controller;
    private boolean initialized;

    protected PFWizardPanel(Controller controller) {
        this.controller = controller;
    }

    public Controller getController() {
        return controller;
    }

    protected abstract String getTitle();

    protected abstract void initComponents();

    protected abstract JComponent buildContent();

    /**
     * Called after the page is shown.
     */
    protected void afterDisplay() {
    }

    @Override
    public void display() {
        if (!initialized) {
            initialized = true;
            initComponents();
            setLayout(new BorderLayout());
            setBorder(Borders.DIALOG_BORDER);
            JLabel titleLabel = new JLabel(getTitle());
            titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
            titleLabel.setBorder(Borders.createEmptyBorder("0, 0, 7dlu, 0"));
            add(titleLabel, BorderLayout.NORTH);
            add(buildContent(), BorderLayout.CENTER);
        }
        afterDisplay();
    }

    protected void updateButtons() {
        if (getWizard() != null) {
            getWizard().updateButtons();
        }
    }

    protected Border createFewContentBorder() {
        return Borders.createEmptyBorder("3dlu, 0, 0, 0");
    }
}

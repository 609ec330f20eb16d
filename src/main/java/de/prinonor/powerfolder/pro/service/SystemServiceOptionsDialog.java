/*
 * Shows a modal dialog that lets the user install or uninstall the client as a system service and
 * toggle automatic updates of that service. open builds the dialog once, on its first call, from
 * getUIComponent, which creates the widgets in initComponents and lays them out in a single
 * centred column. The install and uninstall buttons call into the SystemServicePlugin instance
 * found through the controller. The auto update checkbox is bound to a configuration entry model,
 * and OK saves the configuration before hiding and disposing the dialog.
 */
package de.prinonor.powerfolder.pro.service;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;
import de.prinonor.powerfolder.ui.dialog.DialogFactory;
import de.prinonor.powerfolder.ui.dialog.GenericDialogType;
import de.prinonor.powerfolder.ui.util.Help;
import de.prinonor.powerfolder.util.Translation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Options dialog for installing and uninstalling the system service
 */
public class SystemServiceOptionsDialog extends PFUIComponent {
    /**
     * Created lazily by open and reused on later calls; null until the first open.
     */
    private JDialog dialog;
    /**
     * Owner window used for modality and centring; may be null, in which case no location is set.
     */
    private JDialog parent;
    private JPanel panel;

    private JButton installButton;
    private JButton uninstallButton;
    private JCheckBox autoUpdateBox;
    private JComponent buttonBar;
    private JButton okButton;
    private JButton helpButton;
    private JComponent okHelpBar;

    public SystemServiceOptionsDialog(Controller controller, JDialog parent) {
        super(controller);
        this.parent = parent;
    }

    /**
     * Opens the system service options dialog, centered on the parent
     *
     */
    public void open() {
        if (dialog == null) {
            // The third argument makes the dialog modal, so setVisible(true) below blocks until OK
            // or uninstall hides it.
            dialog = new JDialog(parent, Translation
                .get("exp.systemservice.options.title"), true);
            dialog.setContentPane(getUIComponent());
            // Packing first gives the dialog its real size, which the centring below needs.
            dialog.pack();
            dialog.setResizable(false);

            if (parent != null) {
                // Centres on the parent: for a parent at x 100 and 600 wide with a dialog 200
                // wide, x is 100 + (600 - 200) / 2 = 300; y works the same way.
                int x = parent.getX()
                    + (parent.getWidth() - dialog.getWidth()) / 2;
                int y = parent.getY()
                    + (parent.getHeight() - dialog.getHeight()) / 2;
                dialog.setLocation(x, y);
            }
        }
        dialog.setVisible(true);
    }

    // UI building ************************************************************

    /**
     * @return the system service options panel
     */
    private JPanel getUIComponent() {
        if (panel == null) {
            initComponents();

            // One centred column where odd rows hold content and even rows are fixed gaps, which
            // is why row advances by 2, filling rows 1, 3, 5, 7 and 9.
            FormLayout layout = new FormLayout("center:p",
                "p, 3dlu, p, 15dlu, p, 7dlu, p, 20dlu, p");

            PanelBuilder builder = new PanelBuilder(layout);
            builder.setDefaultDialogBorder();

            CellConstraints cc = new CellConstraints();
            int row = 1;

            builder.addLabel(Translation
                .get("exp.systemservice.options.info1"), cc.xy(1, row));
            row += 2;

            builder.addLabel(Translation
                .get("exp.systemservice.options.info2"), cc.xy(1, row));
            row += 2;

            builder.add(buttonBar, cc.xy(1, row));
            row += 2;

            builder.add(autoUpdateBox, cc.xy(1, row));
            row += 2;

            builder.add(okHelpBar, cc.xy(1, row));

            return builder.getPanel();
        }
        return panel;
    }

    // Init helper ************************************************************

    private void initComponents() {

        installButton = new JButton(Translation
            .get("exp.systemservice.options.install"));
        installButton.addActionListener(new InstallAction());
        uninstallButton = new JButton(Translation
            .get("exp.systemservice.options.uninstall"));
        uninstallButton.addActionListener(new UninstallAction());
        buttonBar = ButtonBarFactory.buildCenteredBar(installButton,
            uninstallButton);

        // The checkbox is bound to the configuration entry's value model, so toggling it changes
        // that setting; setSelected then shows the stored boolean.
        autoUpdateBox = BasicComponentFactory.createCheckBox(ConfigurationProEntry.SYSTEM_SERVICE_AUTO_UPDATE
            .getModel(getController()),
            "Auto update if new version is available");
        autoUpdateBox.setSelected(ConfigurationProEntry.SYSTEM_SERVICE_AUTO_UPDATE
            .getValueBoolean(getController()));

        okButton = new JButton(Translation.get("general.ok"));
        okButton.addActionListener(new OkAction());
        // Open wiki
        helpButton = new JButton(Translation.get("general.help"));
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Help.openWikiArticle(getController(), "System_Service");
            }
        });
        okHelpBar = ButtonBarFactory.buildCenteredBar(okButton, helpButton);

        updateButtons();
    }

    // Helper code ************************************************************

    private void updateButtons() {
    }

    private class InstallAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // On failure an error dialog is shown and this dialog stays open; nothing here closes
            // it after an install attempt.
            boolean result = SystemServicePlugin.getInstance(getController())
                .installService();
            if (!result) {
                DialogFactory
                    .genericDialog(getController(),
                        "Unable to install service",
                        "Unable to install client as service.\n"
                            + "Make sure you run the client as administrator\n"
                            + "when installing it as service.",
                        GenericDialogType.ERROR);
            }
            updateButtons();
        }
    }

    private class UninstallAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            SystemServicePlugin.getInstance(getController()).uninstallService();
            // The service plugin is looked up again and switched off in the plugin manager, then
            // this dialog is hidden and disposed.
            getController().getPluginManager()
                .setEnabled(SystemServicePlugin.getInstance(getController()),
                    false);
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    /**
     * Action performed when user presses the "ok" button
     */
    private class OkAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Persist autoupdate
            getController().saveConfig();
            // Hiding returns control from the blocking modal open call; dispose frees the native
            // window, while the field still holds the dialog object.
            dialog.setVisible(false);
            dialog.dispose();
        }
    }
}

// Stand-in for the host client's UIController: a plain main window with the licence line, an Activate button and the plug-ins.
package de.prinonor.powerfolder.ui;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.plugin.AbstractPFPlugin;
import de.prinonor.powerfolder.plugin.PluginManager;
import de.prinonor.powerfolder.ui.model.ApplicationModel;
import de.prinonor.powerfolder.ui.model.LicenseModel;
import de.prinonor.powerfolder.ui.preferences.PreferencesDialog;

import java.awt.EventQueue;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class UIController extends PFComponent {
    private final ApplicationModel applicationModel = new ApplicationModel();
    private JFrame mainFrame;
    private JLabel licenseLabel;
    private volatile boolean started;

    public UIController(Controller controller) {
        super(controller);
    }

    /**
     * Opens the main window. The plug-in rows are those installed at this
     * point.
     */
    public void start() {
        if (EventQueue.isDispatchThread()) {
            openMainFrame();
        } else {
            try {
                SwingUtilities.invokeAndWait(this::openMainFrame);
            } catch (Exception e) {
                logSevere("Unable to open main window", e);
                return;
            }
        }
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    public ApplicationModel getApplicationModel() {
        return applicationModel;
    }

    private void openMainFrame() {
        final LicenseModel licenseModel = applicationModel.getLicenseModel();
        licenseLabel = new JLabel();
        // The licence checker sets the models from its own thread.
        PropertyChangeListener licenseListener = evt -> SwingUtilities
            .invokeLater(this::updateLicenseLabel);
        licenseModel.getLicenseKeyModel().addValueChangeListener(licenseListener);
        licenseModel.getDaysValidModel().addValueChangeListener(licenseListener);
        updateLicenseLabel();

        JButton activateButton = new JButton("Activate");
        activateButton.addActionListener(e -> {
            Action action = licenseModel.getActivationAction();
            if (action != null) {
                action.actionPerformed(e);
            }
        });

        FormLayout layout = new FormLayout("pref:grow, 7dlu, pref, 3dlu, pref",
            "pref, 10dlu, pref");
        PanelBuilder builder = new PanelBuilder(layout);
        builder.setBorder(Borders.DIALOG_BORDER);
        CellConstraints cc = new CellConstraints();
        builder.add(licenseLabel, cc.xyw(1, 1, 3));
        builder.add(activateButton, cc.xy(5, 1));
        builder.addSeparator("Plug-ins", cc.xyw(1, 3, 5));

        final PluginManager pluginManager = getController().getPluginManager();
        int row = 3;
        for (final AbstractPFPlugin plugin : pluginManager.getPlugins()) {
            layout.appendRow(RowSpec.decode("3dlu"));
            layout.appendRow(RowSpec.decode("pref"));
            row += 2;
            final JCheckBox enabledBox = new JCheckBox(plugin.getName(),
                pluginManager.isEnabled(plugin));
            enabledBox.setToolTipText(plugin.getDescription());
            // A plug-in may disable itself when started or asked for options; the box follows.
            enabledBox.addActionListener(e -> {
                pluginManager.setEnabled(plugin, enabledBox.isSelected());
                enabledBox.setSelected(pluginManager.isEnabled(plugin));
            });
            JButton optionsButton = new JButton("Options");
            optionsButton.setEnabled(plugin.hasOptionsDialog());
            optionsButton.addActionListener(e -> {
                plugin.showOptionsDialog(new PreferencesDialog(getController()));
                enabledBox.setSelected(pluginManager.isEnabled(plugin));
            });
            builder.add(enabledBox, cc.xyw(1, row, 3));
            builder.add(optionsButton, cc.xy(5, row));
        }

        mainFrame = new JFrame(getController().getConfigName());
        mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        mainFrame.setContentPane(builder.getPanel());
        mainFrame.pack();
        mainFrame.setLocationRelativeTo(null);
        mainFrame.setVisible(true);
    }

    private void updateLicenseLabel() {
        LicenseModel licenseModel = applicationModel.getLicenseModel();
        Object key = licenseModel.getLicenseKeyModel().getValue();
        Object days = licenseModel.getDaysValidModel().getValue();
        licenseLabel.setText("License: " + (key != null ? key : "none")
            + (days != null ? " (" + days + " days left)" : ""));
        if (mainFrame != null) {
            mainFrame.pack();
        }
    }
}

// Stand-in for the host client's HTTPProxySettingsDialog: edits the HTTP proxy host, port, user and password settings.
package de.prinonor.powerfolder.ui.preferences;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;
import de.prinonor.powerfolder.util.Translation;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class HTTPProxySettingsDialog extends PFUIComponent {
    private final Window parent;
    private JDialog dialog;
    private JTextField hostField;
    private JTextField portField;
    private JTextField usernameField;
    private JPasswordField passwordField;

    public HTTPProxySettingsDialog(Controller controller) {
        this(controller, null);
    }

    public HTTPProxySettingsDialog(Controller controller, Window parent) {
        super(controller);
        this.parent = parent;
    }

    /**
     * Shows the dialog; it is modal, so this blocks until OK or Cancel.
     */
    public void open() {
        Controller controller = getController();
        hostField = new JTextField(
            ConfigurationEntry.HTTP_PROXY_HOST.getValue(controller), 20);
        portField = new JTextField(
            ConfigurationEntry.HTTP_PROXY_PORT.getValue(controller), 6);
        usernameField = new JTextField(
            ConfigurationEntry.HTTP_PROXY_USERNAME.getValue(controller), 20);
        passwordField = new JPasswordField(
            ConfigurationEntry.HTTP_PROXY_PASSWORD.getValue(controller), 20);

        JButton okButton = new JButton(Translation.get("general.ok"));
        okButton.addActionListener(e -> {
            save();
            close();
        });
        JButton cancelButton = new JButton(Translation.get("general.cancel"));
        cancelButton.addActionListener(e -> close());

        FormLayout layout = new FormLayout("pref, 3dlu, pref:grow",
            "pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 10dlu, pref");
        PanelBuilder builder = new PanelBuilder(layout);
        builder.setDefaultDialogBorder();
        CellConstraints cc = new CellConstraints();
        builder.addLabel(Translation.get("preferences.proxy.host"), cc.xy(1, 1));
        builder.add(hostField, cc.xy(3, 1));
        builder.addLabel(Translation.get("preferences.proxy.port"), cc.xy(1, 3));
        builder.add(portField, cc.xy(3, 3));
        builder.addLabel(Translation.get("preferences.proxy.username"),
            cc.xy(1, 5));
        builder.add(usernameField, cc.xy(3, 5));
        builder.addLabel(Translation.get("preferences.proxy.password"),
            cc.xy(1, 7));
        builder.add(passwordField, cc.xy(3, 7));
        builder.add(ButtonBarFactory.buildCenteredBar(okButton, cancelButton),
            cc.xyw(1, 9, 3));

        dialog = new JDialog(parent, Translation.get("general.proxy_settings"),
            JDialog.DEFAULT_MODALITY_TYPE);
        dialog.setContentPane(builder.getPanel());
        dialog.getRootPane().setDefaultButton(okButton);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }

    private void save() {
        Controller controller = getController();
        ConfigurationEntry.HTTP_PROXY_HOST.setValue(controller,
            hostField.getText().trim());
        // A port that is not a number leaves the stored port as it was.
        String port = portField.getText().trim();
        if (port.matches("\\d{1,5}")) {
            ConfigurationEntry.HTTP_PROXY_PORT.setValue(controller, port);
        }
        ConfigurationEntry.HTTP_PROXY_USERNAME.setValue(controller,
            usernameField.getText().trim());
        // The stand-in keeps passwords as they are (nothing is obfuscated).
        ConfigurationEntry.HTTP_PROXY_PASSWORD.setValue(controller,
            new String(passwordField.getPassword()));
        controller.saveConfig();
    }

    private void close() {
        dialog.setVisible(false);
        dialog.dispose();
    }
}

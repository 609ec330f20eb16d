/*
 * Shows a wizard step where the user either logs in with an existing account or signs up for a new
 * one, with every field bound to the shared ActivationModel. initComponents creates all widgets
 * and both sub-panels, and registers one listener on the username, password, confirmation, terms
 * and existing-account models so that any change re-runs updateButtons and updateVisibility.
 * buildContent stacks the login and registration panels in the same cell, and updateVisibility
 * shows only one of them. A background SwingWorker probes the HTTP tunnel URL and reveals the
 * proxy-settings links only when that probe does not succeed. hasNext gates the Next button, and
 * next picks the following panel from the model's activation mode.
 */
package de.prinonor.powerfolder.pro.ui.loader;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.value.AbstractConverter;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PreferencesEntry;
import de.prinonor.powerfolder.ui.dialog.ConfigurationLoaderDialog;
import de.prinonor.powerfolder.ui.preferences.HTTPProxySettingsDialog;
import de.prinonor.powerfolder.ui.util.IdPSelectionBox;
import de.prinonor.powerfolder.ui.util.UIUtil;
import de.prinonor.powerfolder.ui.widget.ActionLabel;
import de.prinonor.powerfolder.ui.widget.LinkLabel;
import de.prinonor.powerfolder.ui.wizard.PFWizardPanel;
import de.prinonor.powerfolder.util.Convert;
import de.prinonor.powerfolder.util.LoginUtil;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;
import de.prinonor.powerfolder.util.Util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import jwf.WizardPanel;

/**
 * Panel for entering user credentials.
 */
public class ActivationPanel extends PFWizardPanel {
    /**
     * Optional component for the top row; when null that row stays empty but the row numbering
     * still advances.
     */
    private Component reasonComponent;
    private JComponent loginPanel;
    /**
     * Checked means "sign up"; it shows the inverse of the existing-account model through
     * BooleanNotConverter.
     */
    private JCheckBox registerBox;

    private JTextField usernameField;
    private JPasswordField passwordField;
    private JComponent actProxySettingsLabel;
    private JCheckBox rememberPasswordBox;

    private JComponent registerPanel;

    private JTextField regUsernameField;
    private JPasswordField regPasswordField;
    private JCheckBox regRememberPasswordBox;

    /**
     * Created only when SERVER_CONNECTION_URLS is non-blank, so it stays null otherwise and must
     * only be used behind that same check.
     */
    private JComboBox<String> serverURLBox;
    private JLabel serverURLLabel;

    private JLabel idPLabel;
    /**
     * Created only when an IdP discovery feed URL is configured; hasNext and createLoginPanel
     * repeat that check before touching it.
     */
    private IdPSelectionBox idPSelectBox;

    private JCheckBox newsLetterBox;
    private JCheckBox gtcBox;

    private JComponent regProxySettingsLabel;
    /**
     * Password hint, shown by updateVisibility whenever the typed password fails
     * LoginUtil.satisfiesUnixPolicy.
     */
    private JLabel regInfo;

    private JLabel serverLabel;
    private ActionLabel serverInfoLabel;

    private ActivationModel actModel;

    public ActivationPanel(Controller controller,
        ActivationModel actModel, Component reasonComponent) {
        super(controller);
        this.reasonComponent = reasonComponent;
        this.actModel = actModel;
    }

    // Actions ****************************************************************

    /**
     * @return true if can log in OR has entered new account details
     */
    public boolean hasNext() {
        // Defaults to ready, so when no IdP feed is configured the null idPSelectBox is never
        // read.
        boolean idpReady = true;
        if (StringUtils.isNotBlank(ConfigurationEntry.SERVER_IDP_DISCO_FEED_URL
            .getValue(getController())))
        {
            idpReady = idPSelectBox.isListLoaded();
        }

        // Registration needs the terms accepted and a non-null password equal to its confirmation
        // and at least 6 characters long, so "abc12" (5 characters) keeps Next disabled. The
        // listener added in initComponents copies each new password into the confirmation model,
        // so the equality check follows the password.
        if (actModel.isRegistration()) {
            return idpReady
                    && (Boolean) actModel.getGtcsModel().getValue()
                    && actModel.getPasswordModel().getValue() != null
                    && actModel.getPasswordModel().getValue().equals(
                        actModel.getPasswordConfirmModel().getValue())
                    && ((String) actModel.getPasswordModel().getValue())
                        .length() >= 6;
        } else {
            // Login only needs a non-blank username and a non-empty password, read from the fields;
            // the key listeners refresh this state on every keystroke.
            return idpReady && StringUtils.isNotBlank(usernameField.getText())
                    && passwordField.getPassword() != null
                    && passwordField.getPassword().length > 0;
        }
    }

    /**
     * @return TRUE if the data are okay and the next panel could be displayed.
     */
    public boolean validateNext() {
        // Performs no extra checks here; hasNext alone decides whether the user may continue.
        return true;
    }

    /**
     * @return always false
     */
    public boolean canFinish() {
        // This step never ends the wizard; it always hands over to a following panel.
        return false;
    }

    public void finish() {
    }

    /**
     * @return the next panel
     */
    public WizardPanel next() {
        // File activation and the fallback case both go to the confirmation panel; only online
        // activation goes to the worker panel, which performs the activation.
        if (actModel.isFileActivation()) {
            return new ActivationConfirmPanel(getController(), actModel);
        } else if (actModel.isOnlineActivation()) {
            return new ActivationWorkerPanel(getController(), actModel);
        } else {
            return new ActivationConfirmPanel(getController(), actModel);
        }
    }

    protected void afterDisplay() {
        // Clears any location chosen earlier each time the panel is shown.
        actModel.getLocationModel().setValue(null);

        // The focus request is queued behind pending UI events, so it runs after the current
        // display work has finished.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                usernameField.requestFocusInWindow();
            }
        });
    }

    protected String getTitle() {
        return Translation.get("wizard.activation.pro_activation");
    }

    protected JComponent buildContent() {
        // Row 5 has a fixed, top-aligned height and holds both the login and registration panels,
        // so switching modes does not resize the dialog.
        FormLayout layout = new FormLayout(
            "40dlu, 3dlu, 80dlu, 40dlu, pref:grow",
            "pref, 7dlu, pref, 7dlu, top:89dlu, 15dlu, pref");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        int row = 1;

        // Top reason component
        if (reasonComponent != null) {
            builder.add(reasonComponent, cc.xyw(1, row, 5));
        }

        row += 2;

        // Relies on components built in initComponents, so that method must have run before this
        // layout is built.
        builder.add(registerBox, cc.xyw(1, row, 3));

        row += 2;
        builder.add(loginPanel, cc.xyw(1, row, 5));
        // Both panels share one cell; updateVisibility keeps exactly one of them visible.
        builder.add(registerPanel, cc.xyw(1, row, 5));

        row += 2;
        // The server row is filled only when the client asks for server info; otherwise row 7 is
        // left empty.
        if (actModel.getClient().showServerInfo()) {
            builder.add(serverLabel, cc.xy(1, row));
            builder.add(serverInfoLabel.getUIComponent(), cc.xyw(3, row, 2));
        }

        return builder.getPanel();
    }

    protected void initComponents() {
        // One shared listener keeps the Next button and the login/registration switch in step with
        // the model.
        PropertyChangeListener listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {

                // Update property when registering or logging in changes
                updateButtons();
                updateVisibility();
            }
        };

        // UI for hosted service
        actModel.getExistingAccountModel().addValueChangeListener(listener);
        actModel.getGtcsModel().addValueChangeListener(listener);
        // The converter inverts in both directions, so ticking the box writes false into the
        // existing-account model, and the model firing its change triggers the listener above.
        registerBox = BasicComponentFactory.createCheckBox(
            new BooleanNotConverter(actModel.getExistingAccountModel()),
            Translation.get("wizard.activation.signup_account"));
        registerBox.setOpaque(false);

        actModel.getUsernameModel().addValueChangeListener(listener);
        actModel.getPasswordModel().addValueChangeListener(listener);
        actModel.getPasswordConfirmModel().addValueChangeListener(listener);

        if (StringUtils.isNotBlank(
            ConfigurationEntry.SERVER_CONNECTION_URLS.getValue(getController())))
        {
            serverURLLabel = new JLabel(Translation.get("general.server"));
            String entries = ConfigurationEntry.SERVER_CONNECTION_URLS
                .getValue(getController());
            String[] split = entries.split(";");
            String[] serverNames = new String[split.length];
            for (int i = 0; i < split.length; i++) {
                String entry = split[i];
                serverNames[i] = entry.substring(0, entry.indexOf("="));
            }
            serverURLBox = new JComboBox<>(serverNames);
            // The default selection is set before the listener is attached, so no configuration
            // load is triggered for it.
            serverURLBox.setSelectedIndex(0);
            serverURLBox.setEditable(false);
            serverURLBox.addActionListener(new ServerSelectAction());
        }

        if (StringUtils.isNotBlank(ConfigurationEntry.SERVER_IDP_DISCO_FEED_URL
            .getValue(getController())))
        {
            idPLabel = new JLabel(Translation.get("general.idp"));
            idPSelectBox = new IdPSelectionBox(getController());
        }

        serverLabel = new JLabel(Translation.get("general.server"));
        serverInfoLabel = new ActionLabel(getController(),
            new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e) {
                new ConfigurationLoaderDialog(getController()).openAndWait();
            }
        });
        serverInfoLabel.setText(actModel.getClient().getServerString());
        // With false, the binding commits on every edit rather than on focus loss, so the model
        // always holds the typed text.
        usernameField = BasicComponentFactory.createTextField(
            actModel.getUsernameModel(), false);
        // Key releases refresh the buttons immediately, because hasNext reads the login fields
        // directly.
        usernameField.addKeyListener(new MyKeyListener());
        passwordField = BasicComponentFactory.createPasswordField(
            actModel.getPasswordModel(), false);
        passwordField.addKeyListener(new MyKeyListener());
        actProxySettingsLabel = new ActionLabel(getController(),
            new AbstractAction(Translation.get("general.proxy_settings")) {
                public void actionPerformed(ActionEvent e) {
                    HTTPProxySettingsDialog dlg = new HTTPProxySettingsDialog(
                        getController(), UIUtil.getParentWindow(e));
                    dlg.open();
                }
            }).getUIComponent();
        // Stays hidden until HTTPCheckWorker reports that the HTTP tunnel could not be reached.
        actProxySettingsLabel.setVisible(false);
        actProxySettingsLabel.setBorder(Borders.createEmptyBorder("3dlu, 0, 0, 0"));
        // The two remember-password boxes share one preference model, so they stay in sync, and
        // both are shown only if the server configuration allows it.
        boolean rememberPasswordAllowed =
            ConfigurationEntry.SERVER_CONNECT_REMEMBER_PASSWORD_ALLOWED
                .getValueBoolean(getController());
        ValueModel rememberPasswordModel = PreferencesEntry.SERVER_REMEMBER_PASSWORD
            .getModel(getController());
        rememberPasswordBox = BasicComponentFactory.createCheckBox(
            rememberPasswordModel, Translation.get("wizard.login_online_storage.remember_password"));
        rememberPasswordBox.setOpaque(false);
        rememberPasswordBox.setVisible(rememberPasswordAllowed);

        // UI for signup
        regUsernameField = BasicComponentFactory.createTextField(
            actModel.getUsernameModel(), false);

        regPasswordField = BasicComponentFactory.createPasswordField(
            actModel.getPasswordModel(), false);

        regRememberPasswordBox = BasicComponentFactory.createCheckBox(
            rememberPasswordModel, Translation.get("wizard.login_online_storage.remember_password"));
        regRememberPasswordBox.setOpaque(false);
        regRememberPasswordBox.setVisible(rememberPasswordAllowed);
        // Mirrors every password change into the confirmation model, which is what hasNext
        // compares against in registration mode.
        actModel.getPasswordModel().addValueChangeListener(
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    actModel.getPasswordConfirmModel().setValue(evt.getNewValue());
                }
            });

        newsLetterBox = BasicComponentFactory.createCheckBox(
            actModel.getNewsletterModel(), Translation
                .get("wizard.activation.subscribe_newsletter"));
        // Selecting the box writes true into the bound newsletter model, even though the box
        // itself is never shown.
        newsLetterBox.setSelected(true);
        newsLetterBox.setOpaque(false);
        newsLetterBox.setVisible(false);

        gtcBox = BasicComponentFactory.createCheckBox(actModel.getGtcsModel(),
            Translation.get("wizard.activation.agree_gtcs"));
        gtcBox.setOpaque(false);

        regProxySettingsLabel = new ActionLabel(getController(),
            new AbstractAction(Translation.get("general.proxy_settings")) {
                public void actionPerformed(ActionEvent e) {
                    HTTPProxySettingsDialog dlg = new HTTPProxySettingsDialog(
                        getController(), UIUtil.getParentWindow(e));
                    dlg.open();
                }
            }).getUIComponent();
        regProxySettingsLabel.setVisible(false);
        regProxySettingsLabel.setBorder(Borders.createEmptyBorder("3dlu, 0, 0, 0"));

        // Build dedicated panels
        loginPanel = createLoginPanel();
        registerPanel = createRegistrationPanel();
        updateVisibility();
        updateButtons();
        // When the client cannot register over the web, the model is forced into login mode and
        // the sign-up choice is hidden.
        if (!actModel.getClient().supportsWebRegistration()) {
            actModel.getExistingAccountModel().setValue(true);
            registerBox.setVisible(false);
        }

        // The HTTP probe runs off the event thread so that a slow server does not block the
        // wizard.
        new HTTPCheckWorker().execute();
    }

    private class HTTPCheckWorker extends SwingWorker<Boolean, Void> {
        @Override
        protected Boolean doInBackground() throws Exception {

            // Now check if HTTP port is open
            String httpURL = ConfigurationEntry.SERVER_HTTP_TUNNEL_RPC_URL.getValue(getController());
            // With no tunnel URL configured, the probe reports false, so the proxy-settings links
            // are shown.
            if (StringUtils.isBlank(httpURL)) {
                return false;
            }

            URL url = new URL(httpURL);
            HttpURLConnection con = (HttpURLConnection) url
                .openConnection();
            // Both timeouts are 5 seconds, so an unreachable server makes the probe give up
            // instead of waiting indefinitely.
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            try {
                con
                    .connect();
                // A 400 reply still proves the server answered over HTTP, so it counts as
                // connected without reading the body.
                if (con.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    return true;
                }

                // Check response
                InputStream in = con.getInputStream();
                BufferedReader bIn = new BufferedReader(new InputStreamReader(
                    in, Convert.UTF8));
                // Any non-blank text on the first line makes the check report no connection.
                boolean httpConnected = StringUtils.isBlank(bIn.readLine());
                if (httpConnected) {
                    Logger.getLogger(ActivationPanel.class.getName()).fine(
                        "HTTP connection seems fine. Checked to " + url);
                }
                return httpConnected;
            } catch (Exception e) {
                Logger.getLogger(ActivationPanel.class.getName()).warning(
                    "Unable to connect via HTTP to server: " + url + ". " + e);
                return false;
            } finally {
                // Runs on every path, including the early returns, so the connection is always
                // released.
                con.disconnect();
            }
        }

        @Override
        protected void done() {
            try {
                // done runs on the event thread, so the labels can be changed here; they become
                // visible exactly when the probe failed.
                boolean httpConnected = get();
                actProxySettingsLabel.setVisible(!httpConnected);
                regProxySettingsLabel.setVisible(!httpConnected);
            } catch (Exception e) {
                actProxySettingsLabel.setVisible(true);
                regProxySettingsLabel.setVisible(true);
            }
        }
    }

    private JComponent createLoginPanel() {
        // The base layout puts the username in row 1, the password in row 3, the remember box in
        // the 17dlu row 5 and the proxy link in row 7, with row 6 at zero height.
        String rows = "pref, 3dlu, pref, 7dlu, 17dlu, 0, pref";
        // Each extra "pref, 3dlu" pair reserves a row for the server chooser or the IdP chooser.
        if (!StringUtils.isBlank(ConfigurationEntry.SERVER_CONNECTION_URLS
            .getValue(getController())))
        {
            // Prepending rows pushes every later component down by two. With both a server list
            // and an IdP feed, the server chooser is at row 1, the IdP chooser at row 3 and the
            // username at row 5.
            rows = "pref, 3dlu, " + rows;
        }
        if (StringUtils.isNotBlank(ConfigurationEntry.SERVER_IDP_DISCO_FEED_URL
            .getValue(getController())))
        {
            rows = "pref, 3dlu, " + rows;
        }
        FormLayout layout = new FormLayout("50dlu, 3dlu, 110dlu, 23dlu, pref",
            rows);

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        int row = 1;
        // The order of these two blocks must match the prepend order above, or components land in
        // the wrong rows.
        if (!StringUtils.isBlank(ConfigurationEntry.SERVER_CONNECTION_URLS
            .getValue(getController())))
        {
            builder.add(serverURLLabel, cc.xy(1, row));
            builder.add(serverURLBox, cc.xy(3, row));
            row += 2;
        }

        if (StringUtils.isNotBlank(ConfigurationEntry.SERVER_IDP_DISCO_FEED_URL
            .getValue(getController())))
        {
            builder.add(idPLabel, cc.xy(1, row));
            builder.add(idPSelectBox, cc.xy(3, row));
            row += 2;
        }

        builder.addLabel(LoginUtil.getUsernameLabel(getController()), cc.xy(1, row));
        builder.add(usernameField, cc.xy(3, row));

        row += 2;
        builder.addLabel(Translation.get("general.password") + ":", cc.xy(1,
            row));
        builder.add(passwordField, cc.xy(3, row));
        // The recovery link sits in column 5, to the right of the password field.
        if (actModel.getClient().supportsRecoverPassword()) {
            LinkLabel recoverLabel = new LinkLabel(getController(),
                Translation.get("exp.wizard.webservice.recover_password"),
                actModel.getClient().getRecoverPasswordURL());
            recoverLabel.convertToBigLabel();
            builder.add(recoverLabel.getUIComponent(), cc.xy(5, row));
        }

        row += 2;
        builder.add(rememberPasswordBox, cc.xy(3, row));

        row += 2;
        builder.add(actProxySettingsLabel, cc.xy(3, row));

        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private JComponent createRegistrationPanel() {
        // Rows hold the username (1), password (3), terms (5), remember box (7), proxy link (9)
        // and password hint (11).
        FormLayout layout = new FormLayout(
            "50dlu, 3dlu, 110dlu, 23dlu, pref",
            "pref, 3dlu, pref, 0, pref, 7dlu, 17dlu, 0, pref, 7dlu, pref");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        int row = 1;

        builder.addLabel(LoginUtil.getUsernameLabel(getController()), cc.xy(1, row));
        builder.add(regUsernameField, cc.xy(3, row));

        row += 2;
        builder.addLabel(Translation.get("general.password") + ":", cc.xy(1,
            row));
        builder.add(regPasswordField, cc.xy(3, row));

        // Row 4 has zero height, so the terms box in row 5 (where the confirmation was) leaves no
        // gap.
        row += 2;
        builder.add(gtcBox, cc.xyw(3, row, 2));

        row += 2;
        builder.add(regRememberPasswordBox, cc.xyw(3, row, 2));

        row += 2;
        builder.add(regProxySettingsLabel, cc.xyw(3, row, 2));

        row += 2;
        // The hint spans all five columns and is wrapped in HTML so that long translated text can
        // wrap.
        regInfo = builder
            .addLabel(
                "<html><p>"
                    + Translation.get("wizard.activation.password_info")
                    + "</p></html>", cc.xyw(1, row, 5));
        regInfo.setVisible(false);
        regInfo.setToolTipText(Translation
            .get("wizard.activation.password_info"));

        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private void updateVisibility() {
        boolean registration = actModel.isRegistration();

        // The registration remember box needs both registration mode and server permission, while
        // the login box is controlled only by the permission at creation.
        regRememberPasswordBox.setVisible(registration
            && ConfigurationEntry.SERVER_CONNECT_REMEMBER_PASSWORD_ALLOWED
                .getValueBoolean(getController()));
        gtcBox.setVisible(registration);

        // Component visibility
        loginPanel.setVisible(!registration);
        registerPanel.setVisible(registration);

        // Registration info visibility
        regInfo.setVisible(!LoginUtil.satisfiesUnixPolicy(Util
            .toString(regPasswordField.getPassword())));
    }

    /**
     * Two-way boolean inversion over a ValueModel, which lets the sign-up checkbox edit the
     * existing-account flag; the subject must hold a non-null Boolean.
     */
    private final class BooleanNotConverter extends AbstractConverter {
        private BooleanNotConverter(ValueModel subject) {
            super(subject);
        }

        @Override
        public Object convertFromSubject(Object subjectValue) {
            return !(Boolean) subjectValue;
        }

        @Override
        public void setValue(Object newValue) {
            subject.setValue(!(Boolean) newValue);
        }
    }

    private class ServerSelectAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String serverName = (String) ((JComboBox) e.getSource())
                .getSelectedItem();
            String entries = ConfigurationEntry.SERVER_CONNECTION_URLS
                .getValue(getController());
            // The URL is found by searching the raw config string for the entry that starts with
            // the display name and '='.
            int start = (";" + entries).indexOf(";" + serverName + "=");
            // Skipping the name and '=' moves start to the URL; in the example, 14 + 7 = 21.
            start += serverName.length() + 1; // for =
            int end = entries.indexOf(";", start);
            if (end == -1) {
                end = entries.length();
            }
            String configURL = entries.substring(start, end);
            actModel.getClient().loadConfigURL(configURL);
        }
    }

    private class MyKeyListener extends KeyAdapter {
        /**
         * Refreshes the buttons on every key release, because hasNext reads the current field
         * contents.
         */
        public void keyReleased(KeyEvent e) {
            updateButtons();
        }
    }
}

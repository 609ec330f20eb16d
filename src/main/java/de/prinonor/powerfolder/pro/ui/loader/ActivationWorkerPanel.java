/*
 * Runs the license activation step of the wizard. When the panel is shown, a background worker
 * logs in, either directly or through Shibboleth ECP when an identity provider is configured. It
 * then fetches license key contents from the model, keeps those the pro loader accepts and logs
 * the client in. The worker's finished() moves the panel into one of four outcomes: no connection,
 * no usable key, one key activated at once, or a combo box to pick among several keys. The shared
 * finished and activationOk flags decide whether Next is enabled, and next() hands the chosen key
 * to the model before moving on to the confirmation panel.
 */
package de.prinonor.powerfolder.pro.ui.loader;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.list.ArrayListModel;
import com.jgoodies.binding.list.SelectionInList;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.pro.loader.LicenseKey;
import de.prinonor.powerfolder.pro.loader.LicenseKeyFactory;
import de.prinonor.powerfolder.ui.preferences.HTTPProxySettingsDialog;
import de.prinonor.powerfolder.ui.util.SwingWorker;
import de.prinonor.powerfolder.ui.util.UIUtil;
import de.prinonor.powerfolder.ui.widget.ActionLabel;
import de.prinonor.powerfolder.ui.widget.LinkLabel;
import de.prinonor.powerfolder.ui.wizard.PFWizardPanel;
import de.prinonor.powerfolder.util.LoginUtil;
import de.prinonor.powerfolder.util.ProUtil;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;
import de.prinonor.powerfolder.util.Util;

import edu.kit.scc.dei.ecplean.ECPAuthenticationException;
import edu.kit.scc.dei.ecplean.ECPAuthenticator;
import edu.kit.scc.dei.ecplean.ECPUnauthorizedException;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.ListModel;

import jwf.WizardPanel;

import org.apache.http.impl.client.HttpClientBuilder;

/**
 * A wizard panel to show status of activation and perform the actual
 * activation.
 * 
 */
public class ActivationWorkerPanel extends PFWizardPanel {

    private JLabel statusLabel;
    private JComponent contactLabel;
    private JComponent tryAgainLabel;
    private JComponent proxySettingsLabel;
    private JProgressBar bar;
    private JComboBox licBox;
    /**
     * Set to true only by the worker's finished(); once true, showing this panel again steps back
     * instead of starting another run.
     */
    private boolean finished;
    /**
     * Becomes true only through the combo box selection listener; finished() resets it to false on
     * every run.
     */
    private boolean activationOk;
    private final ActivationModel actModel;
    /**
     * Filled by the worker with keys that passed the pro loader check and cleared at the start of
     * each run; it backs the combo box.
     */
    private final ArrayListModel<LicenseKeyPlaceHolder> validKeys;
    /**
     * Wraps validKeys so the combo box lists its entries and the chosen entry can be read or set
     * from code.
     */
    private SelectionInList<LicenseKeyPlaceHolder> validKeysModel;

    /**
     * Constructor
     */
    public ActivationWorkerPanel(Controller controller,
        ActivationModel actModel)
    {
        super(controller);
        // The model is required because title-independent steps such as building the content and
        // running the worker all read from it.
        Reject.ifNull(actModel, "Model is null");
        this.actModel = actModel;
        validKeys = new ArrayListModel<LicenseKeyPlaceHolder>();
    }

    @Override
    protected String getTitle() {
        return Translation.get("wizard.activation.activating");
    }

    @Override
    protected void initComponents() {
        bar = new JProgressBar();
        bar.setIndeterminate(true);

        // Built here rather than in the constructor because the combo box and its listener need
        // the panel's controller-backed components.
        validKeysModel = new SelectionInList<LicenseKeyPlaceHolder>((ListModel) validKeys);
        licBox = BasicComponentFactory.createComboBox(validKeysModel);
        licBox.setVisible(false);
        // Each selection change recomputes activationOk: a cleared selection or a key whose
        // checker reports invalid keeps Next disabled.
        validKeysModel.getSelectionHolder().addValueChangeListener(
            new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    LicenseKeyPlaceHolder holder = (LicenseKeyPlaceHolder) validKeysModel
                        .getSelection();
                    activationOk = holder != null
                        && holder.getChecker().isValid();
                    updateButtons();
                }
            });

        contactLabel = new LinkLabel(getController(),
            Translation.get("wizard.activation.contact_support"),
            ConfigurationEntry.PROVIDER_CONTACT_URL.getValue(getController()))
            .getUIComponent();

        tryAgainLabel = new ActionLabel(getController(), new AbstractAction(
            Translation.get("wizard.activation.try_again"))
        {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Back to last (login) panel.
                getWizard().back();
            }
        }).getUIComponent();
        proxySettingsLabel = new ActionLabel(getController(),
            new AbstractAction(Translation.get("general.proxy_settings"))
            {
                @Override
                public void actionPerformed(ActionEvent e) {
                    HTTPProxySettingsDialog dialog = new HTTPProxySettingsDialog(
                        getController());
                    dialog.open();
                }
            }).getUIComponent();
        // Hidden until a run ends without a connection, when finished() shows it.
        proxySettingsLabel.setVisible(false);
    }

    @Override
    public boolean hasNext() {
        // Next is offered only after the worker has finished and a valid key is selected.
        return finished && activationOk;
    }

    /**
     * If the combo box has a selection, its raw contents are passed to the model; the result of
     * that attempt is not checked and the confirmation panel is always returned.
     */
    @Override
    public WizardPanel next() {
        // Inform model
        if (licBox.getSelectedItem() != null) {
            LicenseKeyPlaceHolder holder = (LicenseKeyPlaceHolder) licBox
                .getSelectedItem();
            actModel.tryToActivate(holder.getContents());
        }
        return new ActivationConfirmPanel(getController(), actModel);
    }

    @Override
    protected JPanel buildContent() {
        FormLayout layout = new FormLayout("140dlu, 23dlu, pref",
            "15dlu, pref, 5dlu, top:15dlu, pref, 5dlu, top:15dlu, 10dlu, pref");

        PanelBuilder builder = new PanelBuilder(layout);
        builder.setBorder(createFewContentBorder());
        CellConstraints cc = new CellConstraints();

        // Content starts on row 2 and steps by two over the gap rows, except the proxy link, which
        // takes the row right below the progress bar; keep this in step with the row spec above.
        int row = 2;
        statusLabel = builder.addLabel(Translation
            .get("wizard.activation.activating"), cc.xyw(1, row, 3));

        LinkLabel orderLabel = new LinkLabel(getController(),
                Translation.get("wizard.activation.order_now"),
                ProUtil.getBuyNowURL(getController()));

        // The order link is shown only when a buy URL is configured, so the label is hidden rather
        // than pointing nowhere.
        orderLabel.setVisible(StringUtils.isNotBlank(ProUtil.getBuyNowURL(getController())));
        orderLabel.convertToBigLabel();
        UIUtil.setFontStyle(orderLabel.getUIComponent(), Font.BOLD);
        builder.add(orderLabel.getUIComponent(), cc.xy(3, row));

        row += 2;
        // The progress bar and the try-again link share this cell; afterDisplay hides the link
        // while the bar runs and finished() does the reverse.
        builder.add(bar, cc.xy(1, row));
        builder.add(tryAgainLabel, cc.xyw(1, row, 2));
        row++;
        builder.add(proxySettingsLabel, cc.xyw(1, row, 2));

        row += 2;
        builder.add(licBox, cc.xy(1, row));

        // only add link if the client supports password recovery
    if (actModel.getClient().supportsRecoverPassword()) {
            LinkLabel linkLabel = new LinkLabel(getController(), Translation
                .get("wizard.activation.recover_password"), actModel
                .getClient().getRecoverPasswordURL());
            linkLabel.convertToBigLabel();
            builder.add(linkLabel.getUIComponent(), cc.xy(3, row));
        }

        row += 2;
        builder.add(contactLabel, cc.xyw(1, row, 2));

        return builder.getPanel();
    }

    /** override from wizard panel.
     */
    @Override
    protected void afterDisplay() {
        // On the first display the worker is started; after it has finished, a later display (such
        // as coming back from the next panel) returns to the login panel.
        if (!finished) {
            SwingWorker worker = new ActivationWorker();
            bar.setVisible(true);
            tryAgainLabel.setVisible(false);
            licBox.setVisible(false);
            finished = false;
            worker.start();
        } else {
            getWizard().back();
        }
        // Refreshes the wizard buttons from hasNext, which is false while the worker runs.
        updateButtons();
    }

    // Inner classes **********************************************************

    /**
     * Holds the raw license key contents together with the parsed key.
     */
    private class LicenseKeyPlaceHolder {

        /**
         * Raw key text, passed to the model for activation.
         */
        private final String contents;
        /**
         * Parsed form of contents, used for validity checks, the order number and the combo box
         * text.
         */
        private final LicenseKey checker;

        private LicenseKeyPlaceHolder(String contents, LicenseKey checker) {
            this.contents = contents;
            this.checker = checker;
        }

        public String getContents() {
            return contents;
        }

        public LicenseKey getChecker() {
            return checker;
        }

        /**
         * The combo box shows each entry through this, so the display text comes from the parsed
         * key.
         */
        @Override
        public String toString() {
            return checker.toString();
        }
    }

    /**
     * Background job for one activation run: construct() registers if needed, fetches and filters
     * keys and logs in, and its return value (read through get() in finished()) tells no
     * connection (null) apart from a completed lookup.
     */
    private class ActivationWorker extends SwingWorker {
        /**
         * Set when a key fails the pro loader check and is expired, so finished() can ask the user
         * to purchase instead of reporting that no key exists.
         */
        private boolean foundExpiredKey;

        @SuppressWarnings("unchecked")
        public Object construct() {
            // In registration mode the account is registered first, so the key lookup below runs
            // against the new account.
            if (actModel.isRegistration()) {
                actModel.tryToRegister();
            }
            // Reset per run, because the same flag would otherwise carry over from an earlier
            // attempt.
            foundExpiredKey = false;

            // Collect PoKs
            validKeys.clear();
            String username = (String) actModel.getUsernameModel().getValue();

            String password = (String) actModel.getPasswordModel().getValue();

            Collection<String> keys = null;

            // Check if we are logged in through shibboleth/ECP
            boolean useECP = StringUtils.isNotBlank(ConfigurationEntry.SERVER_IDP_DISCO_FEED_URL
                .getValue(getController()))
                && StringUtils.isNotBlank(ConfigurationEntry.SERVER_IDP_LAST_CONNECTED
                    .getValue(getController()));

            if (useECP) {
                try {
                   
                    // Login target on the server, built from the client's web URL and this node's
                    // id.
                    URI shibbolethClientLoginUri = new URI(actModel.getClient().getWebURL("/login/shibboleth/client/" + getController().getMySelf().getId(),
                        false));
                    URI spUri = new URI(
                            ConfigurationEntry.SERVER_IDP_LAST_CONNECTED_ECP
                                .getValue(getController()));

                    HttpClientBuilder httpClientBuilder = Util
                            .createHttpClientBuilder(getController());

                    String proxyUsername =
                              ConfigurationEntry.HTTP_PROXY_USERNAME.getValue(getController());
                    String proxyPassword =
                              Util.toString(LoginUtil.deobfuscate(ConfigurationEntry.HTTP_PROXY_PASSWORD.getValue(getController())));

                    ECPAuthenticator ecpAuthenticator = new ECPAuthenticator(
                            httpClientBuilder, username, password, spUri,
                            shibbolethClientLoginUri, proxyUsername, proxyPassword);
 
                    // Element 0 of the result is used as the username and element 1 as the session
                    // id for the key lookup.
                    String[] usernameAndSessionId = ecpAuthenticator.authenticate();
                    keys = actModel.getLicenseKeyContents(usernameAndSessionId[0], usernameAndSessionId[1]);

                } catch (URISyntaxException e) {
                    Logger.getLogger(ActivationWorkerPanel.class.getName())
                            .warning(
                                    "URL Syntax exception: "
                                            + ConfigurationEntry.SERVER_IDP_LAST_CONNECTED_ECP
                                            .getValue(getController()) + ". "
                                            + e);
                    // A malformed URI ends the run as a failed connection.
                    return null;
                } catch (ECPUnauthorizedException e) {
                    // On rejected credentials keys stays null, so the null check below also ends
                    // the run as a failed connection.
                    Logger.getLogger(ActivationWorkerPanel.class.getName())
                            .warning("Username or Password wronng: " + e.getMessage());
                } catch (ECPAuthenticationException e) {
                    Logger.getLogger(ActivationWorkerPanel.class.getName())
                            .warning("Problem while authenticating: " + e);
                    return null;
                }
                
            } else {
                keys = actModel.getLicenseKeyContents(username, password);
            }

            // A null key collection is reported by finished() as unable to log in, together with
            // the proxy settings link.
            if (keys == null) {
                return null;
            }
            // Each key is parsed and kept only if the pro loader accepts it; rejected keys only
            // set foundExpiredKey when expired and are otherwise dropped.
            for (String contents : keys) {
                LicenseKey checker = LicenseKeyFactory.getDefault()
                    .readContents(contents);
                if (actModel.getProLoader().isValid(checker)) {
                    validKeys.add(new LicenseKeyPlaceHolder(contents, checker));
                } else if (checker.isExpired()) {
                    foundExpiredKey = true;
                }
            }

            // Login
            char[] passwordArray = Util.toCharArray(password);
            actModel.getClient().login(username, passwordArray);
            LoginUtil.clear(passwordArray);

            // A non-null result, even with no keys, tells finished() that the server was reached.
            return validKeys;
        }

        /**
         * Runs after construct(); every outcome hides the bar, shows the try-again link and marks
         * the confirmation step to be skipped.
         */
        public void finished() {
            finished = true;
            activationOk = false;
            // Show label controls
            bar.setVisible(false);
            tryAgainLabel.setVisible(true);
            proxySettingsLabel.setVisible(false);
            getWizardContext()
                .setAttribute("activation.skip_confirm", Boolean.TRUE);

            // Process results
            if (get() == null) {
                // No connection
                updateButtons();
                statusLabel.setText(Translation
                    .get("wizard.activation.unable_to_login"));
                proxySettingsLabel.setVisible(true);
            } else if (validKeys.isEmpty()) {
                // No key
                updateButtons();
                if (foundExpiredKey) {
                    statusLabel.setText(Translation
                        .get("wizard.activation.please_purchase"));
                } else {
                    statusLabel.setText(Translation
                        .get("wizard.activation.no_key_available"));
                }
            } else if (validKeys.size() == 1) {
                statusLabel.setText(Translation
                    .get("wizard.activation.one_key_available"));
                String contents = validKeys.iterator().next().getContents();
                if (actModel.tryToActivate(contents)) {
                    updateButtons();
                    getWizardContext().setAttribute("activation.skip_confirm",
                        Boolean.TRUE);
                    getWizard().next();
                }
            } else {
                statusLabel.setText(Translation
                    .get("wizard.activation.multiple_key_select"));
                licBox.setVisible(true);

                 // Every key whose order number does not start with TRIAL is selected in turn, so
                 // the last such key wins: for keys A, TRIAL-1, B the selection ends on B, which
                 // fires the listener and enables Next; with only trial keys nothing is selected.
                 for (LicenseKeyPlaceHolder holder : validKeys) {
                      if(!holder.getChecker().getOrderNumber().startsWith("TRIAL")) {
                          validKeysModel.setSelection(holder);
                      }

                }
            }
        }
    }
}

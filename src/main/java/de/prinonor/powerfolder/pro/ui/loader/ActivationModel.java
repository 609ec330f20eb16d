package de.prinonor.powerfolder.pro.ui.loader;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.clientserver.ServerClient;
import de.prinonor.powerfolder.pro.loader.LicenseKey;
import de.prinonor.powerfolder.pro.loader.LicenseKeyFactory;
import de.prinonor.powerfolder.pro.loader.ProLoader;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;

import java.awt.Component;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;

import jwf.Wizard;

/**
 * The values the activation wizard panels bind to, and the activation itself: asking the account
 * server for keys, registering, and storing a key in the settings.
 */
public class ActivationModel extends PFComponent {

    private final ProLoader proLoader;
    private final ServerClient client;

    private final ValueModel usernameModel;
    private final ValueModel passwordModel;
    private final ValueModel passwordConfirmModel;
    /**
     * Boolean, never null: true to log in with an existing account, false to sign up.
     */
    private final ValueModel existingAccountModel;
    /**
     * Boolean, never null: the terms are accepted.
     */
    private final ValueModel gtcsModel;
    private final ValueModel newsletterModel;
    /**
     * null for an online activation, otherwise the licence file (a Path, File or String) to
     * activate.
     */
    private final ValueModel locationModel;

    public ActivationModel(Controller controller, ProLoader proLoader,
        ServerClient client)
    {
        super(controller);
        Reject.ifNull(proLoader, "ProLoader is null");
        Reject.ifNull(client, "Client is null");
        this.proLoader = proLoader;
        this.client = client;
        // Prefilled with the client's current user name.
        usernameModel = new ValueHolder(client.getUsername());
        passwordModel = new ValueHolder();
        passwordConfirmModel = new ValueHolder();
        // Defaults to logging in. openWizard sets it again on each open.
        existingAccountModel = new ValueHolder(Boolean.TRUE);
        gtcsModel = new ValueHolder(Boolean.FALSE);
        newsletterModel = new ValueHolder(Boolean.FALSE);
        locationModel = new ValueHolder();
    }

    // Models *****************************************************************

    public ValueModel getUsernameModel() {
        return usernameModel;
    }

    public ValueModel getPasswordModel() {
        return passwordModel;
    }

    public ValueModel getPasswordConfirmModel() {
        return passwordConfirmModel;
    }

    public ValueModel getExistingAccountModel() {
        return existingAccountModel;
    }

    public ValueModel getGtcsModel() {
        return gtcsModel;
    }

    public ValueModel getNewsletterModel() {
        return newsletterModel;
    }

    public ValueModel getLocationModel() {
        return locationModel;
    }

    public ServerClient getClient() {
        return client;
    }

    public ProLoader getProLoader() {
        return proLoader;
    }

    /**
     * @return the key currently loaded by the loader
     */
    public LicenseKey getLicenseKey() {
        return proLoader.getLicenseKey();
    }

    // State ******************************************************************

    /**
     * @return true if a new account is to be signed up
     */
    public boolean isRegistration() {
        // A null or non-Boolean value counts as sign-up.
        return !Boolean.TRUE.equals(existingAccountModel.getValue());
    }

    /**
     * @return true if the location model names an existing licence file
     */
    public boolean isFileActivation() {
        Path file = getLicenseFile();
        // A location that is missing or a directory is neither a file nor an online activation.
        return file != null && Files.isRegularFile(file);
    }

    /**
     * @return true if no location is chosen, so the keys come from the account server
     */
    public boolean isOnlineActivation() {
        return getLicenseFile() == null;
    }

    /**
     * @return the licence file named in the location model, or null
     */
    public Path getLicenseFile() {
        Object location = locationModel.getValue();
        // toString lets a Path, File or String all work. A blank location counts as none.
        if (location == null || StringUtils.isBlank(location.toString())) {
            return null;
        }
        return Paths.get(location.toString());
    }

    // Server *****************************************************************

    /**
     * @return the licence file contents the server has for the account, or null if the server
     *         refuses.
     */
    public Collection<String> getLicenseKeyContents(String username,
        String password)
    {
        // Passed on unchanged; a refusal gives null.
        return client.getLicenseKeyContents(username, password);
    }

    public boolean tryToRegister() {
        String username = (String) usernameModel.getValue();
        String password = (String) passwordModel.getValue();
        // A null or non-Boolean value means no newsletter.
        boolean newsletter = Boolean.TRUE.equals(newsletterModel.getValue());
        boolean registered = client.register(username, password, newsletter);
        if (!registered) {
            // Only logged; the caller gets false.
            logWarning("Unable to register account: " + username);
        }
        return registered;
    }

    /**
     * @param username
     * @param password
     * @return the key of the account that the loader accepts and that is valid longest, or
     *         null. A key without an end date is valid longest.
     */
    public LicenseKey tryToActivateBestLicense(String username,
        String password)
    {
        Collection<String> contentsList = getLicenseKeyContents(username,
            password);
        // A server refusal gives null, as does an account without a usable key.
        if (contentsList == null) {
            return null;
        }
        LicenseKey best = null;
        for (String contents : contentsList) {
            LicenseKey key = LicenseKeyFactory.getDefault().readContents(
                contents);
            // Keys that cannot be read or that the loader refuses are skipped.
            if (key == null || !proLoader.isValid(key)) {
                continue;
            }
            // A key without an end date (-1) replaces a best key that has one, and is never
            // replaced itself. Otherwise only strictly more days win, so the first of equal keys
            // stays. Example: best 30 days, key 45 becomes best; best -1, key 100 stays as it is.
            if (best == null || best.getDaysLeft() >= 0
                && (key.getDaysLeft() < 0 || key.getDaysLeft() > best.getDaysLeft()))
            {
                best = key;
            }
        }
        return best;
    }

    /**
     * Reads the contents of a licence file and, if the loader accepts the key, stores it in the
     * settings and makes it the loader's current key.
     * 
     * @param contents
     * @return true if the key is active afterwards
     */
    public boolean tryToActivate(String contents) {
        LicenseKey key = LicenseKeyFactory.getDefault().readContents(contents);
        // Checked before anything is written, so a rejected key leaves the settings as they were.
        if (key == null || !proLoader.isValid(key)) {
            logWarning("Not activating invalid license key: " + key);
            return false;
        }
        // Writes the key to the settings, then reloads the loader's current key from them. The
        // loader then uses what was stored.
        LicenseKeyFactory.getDefault().setInConfig(key, getController());
        LicenseKeyFactory.getDefault().readFromConfig(
            proLoader.getLicenseKey(), getController());
        // Lets the loader act on the new key before the active state is read.
        proLoader.checkRun();
        // Saved so the key survives a restart.
        getController().saveConfig();
        // Taken from the loader, not from the key read above, so it reports what is actually
        // active.
        boolean activated = proLoader.isValid();
        if (activated) {
            logInfo("Activated license key: " + proLoader.getLicenseKey());
        }
        return activated;
    }

    // Wizards ****************************************************************

    public void startTrialWizard() {
        // Opens in sign-up mode, since a trial may need a new account.
        openWizard(new StartTrialReasonPanel(getController()).getUIComponent(),
            false);
    }

    public void startActivationWizard() {
        openWizard(new NoKeyReasonPanel(getController()).getUIComponent(), true);
    }

    public void startAbuseWizard() {
        // No reason panel is shown for this wizard.
        openWizard(null, true);
    }

    public void startLimitHitWizard() {
        openWizard(new LimitHitReasonPanel(getController()).getUIComponent(),
            true);
    }

    public void startExpiredWizard() {
        openWizard(
            new ExpiredReasonPanel(getController(), this).getUIComponent(),
            true);
    }

    // Internal helper ********************************************************

    /**
     * Opens the wizard on the login/registration panel; blocks until it closes.
     */
    private void openWizard(Component reasonComponent, boolean existingAccount)
    {
        // Set before the panels are built, as they read the mode from this model.
        existingAccountModel.setValue(existingAccount);
        Wizard wizard = new Wizard(null,
            Translation.get("wizard.activation.pro_activation"));
        wizard.open(new ActivationPanel(getController(), this, reasonComponent));
    }
}

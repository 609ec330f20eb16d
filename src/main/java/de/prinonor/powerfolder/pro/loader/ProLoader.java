/*
 * Enforces the license key: start enables a set of companion plugins, reads the key from
 * configuration, and starts or shuts down the node manager depending on whether the key is valid
 * and not used by too many computers. A timer task re-checks the key and reports problems through
 * a listener proxy to a UI listener, which opens activation wizards, or to a console listener,
 * which prints errors; both first try switchLicenseIfPossible to fetch a better key from the
 * server. Validation goes through DefaultLicenseKeyValidator, which calls back into isLimitHit and
 * isRequiresServerKey. The final licenseKey object is never replaced; new keys are read into it in
 * place, and the static MAX_USERS is refreshed after each load.
 */
package de.prinonor.powerfolder.pro.loader;

import de.prinonor.powerfolder.BC;
import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.DE;
import de.prinonor.powerfolder.EF;
import de.prinonor.powerfolder.FG;
import de.prinonor.powerfolder.GH;
import de.prinonor.powerfolder.IJ;
import de.prinonor.powerfolder.clientserver.ServerClient;
import de.prinonor.powerfolder.disk.Folder;
import de.prinonor.powerfolder.event.ListenerSupportFactory;
import de.prinonor.powerfolder.plugin.AbstractPFPlugin;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;
import de.prinonor.powerfolder.pro.filelist.FileListWriter;
import de.prinonor.powerfolder.pro.net.ConnectOnDemandPlugin;
import de.prinonor.powerfolder.pro.net.UDTConnectionPlugin;
import de.prinonor.powerfolder.pro.relay.HTTPConnectionPlugin;
import de.prinonor.powerfolder.pro.service.SystemServicePlugin;
import de.prinonor.powerfolder.pro.ui.loader.ActivationModel;
import de.prinonor.powerfolder.ui.model.LicenseModel;
import de.prinonor.powerfolder.ui.preferences.PreferencesDialog;
import de.prinonor.powerfolder.util.Format;
import de.prinonor.powerfolder.util.LoginUtil;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;
import de.prinonor.powerfolder.util.Util;
import de.prinonor.powerfolder.util.os.OSUtil;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TimerTask;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Controller of the loader plugin.
 *
 */
public class ProLoader extends AbstractPFPlugin {

    /**
     * The one key instance; LicenseKeyFactory reloads its contents in place, so references handed
     * out by getLicenseKey see later changes.
     */
    private final LicenseKey licenseKey;
    /**
     * Read from configuration in start; the validator then accepts only server-type keys when true
     * and only non-server keys when false.
     */
    private boolean requiresServerKey;
    /**
     * When false, the periodic checker never restarts the node manager on its own once problems
     * clear.
     */
    private boolean autoActivate = true;
    private LicenseKeyAbuseChecker abuseChecker;
    private DefaultLicenseKeyValidator licenseKeyValidator;
    /**
     * Proxy from ListenerSupportFactory; calling a ProLoaderListener method on it notifies the
     * listener registered in start.
     */
    private ProLoaderListener listenerSupport;
    /**
     * Mirrors getNUsers and is refreshed after each key load; stays 0 until start runs.
     */
    public static int MAX_USERS = 0;
    /**
     * Created on first use by getActivationModel.
     */
    private ActivationModel actModel;

    /**
     * Only wires collaborators; nothing is read from configuration until start.
     */
    public ProLoader(Controller controller) {
        super(controller);
        licenseKey = new LicenseKey();
        abuseChecker = new LicenseKeyAbuseChecker(controller);
        licenseKeyValidator = new DefaultLicenseKeyValidator(this);
        listenerSupport = ListenerSupportFactory
            .createListenerSupport(ProLoaderListener.class);
    }

    /**
     * Looks up this plugin among the controller's registered plugins and casts the result.
     */
    public static ProLoader getInstance(Controller controller) {
        return (ProLoader) findPluginByClass(controller, ProLoader.class);
    }

    // ///////////////////
    // Plugin interface //
    // ///////////////////

    @Override
    public String getName() {
        return Translation.get("activation.name");
    }

    @Override
    public String getDescription() {
        return Translation.get("activation.description");
    }

    /**
     * Order matters: plugins are installed before the key is read, requiresServerKey is loaded
     * before the first isValid, and listeners are registered before the timer can fire.
     */
    @Override
    public void start() {
        // Snapshot of the plugin list, compared after the installs so the plugin config is saved
        // only when something changed.
        String pluginsBefore =
            ConfigurationEntry.PLUGINS.getValue(getController());
        installEncryptionPlugin();
        installHTTPConnectionPlugin();
        installUDTConnectionPlugin();
        if (OSUtil.isWindowsSystem()) {
            installSystemServicePlugin();
        }
        installFilelistWriterPlugin();
        installConnectOnDemandPlugin();

        // Prevent save of plugins if not changed.
        String pluginsAfter =
            ConfigurationEntry.PLUGINS.getValue(getController());
        // A null list after the installs counts as changed and forces a save.
        boolean pluginsUnchanged = pluginsAfter != null
            && pluginsAfter.equals(pluginsBefore);
        if (!pluginsUnchanged) {
            getController().getPluginManager().saveConfig();
        }

        // Must be set before isValid below, since the validator's server-key rule reads it.
        requiresServerKey = ConfigurationProEntry.LICENSE_REQUIRES_SERVER
            .getValueBoolean(getController());
        LicenseKeyFactory.getDefault().readFromConfig(licenseKey,
            getController());

        MAX_USERS = getNUsers();
        // If the stored key fails, the working directory is scanned for a key file; the node
        // manager is stopped only when that also yields no valid key.
        if (!isValid()) {
            if (!searchAndLoadLicenseKeyFile()) {
                ensureNodeManagerShutdown();
            }
        }

        // The listener is registered now, but setting the wizard action and filling the license
        // model are deferred to the UI thread.
        if (getController().isUIEnabled()) {
            final UILicenseKeyListener listener = new UILicenseKeyListener();
            ListenerSupportFactory.addListener(listenerSupport, listener);
            getController().getUIController().invokeLater(new Runnable() {
                public void run() {
                    if (ConfigurationProEntry.LICENSE_CHECK_ENABLED
                        .getValueBoolean(getController())) {
                        getController().getUIController().getApplicationModel()
                            .getLicenseModel()
                            .setActivationAction(listener.getOpenWizardAction());
                    }
                    updateLicenseModel();
                }
            });
        } else {
            ListenerSupportFactory.addListener(listenerSupport,
                new ConsoleLicenseKeyListener());
        }
        // Every 60 seconds
        getController().scheduleAndRepeat(new ContinuousLicenseKeyChecker(),
            2000, 60000);

        // Immediate license check
        licenseKey.revalidate();

        // Started before the initial checkRun, which reads its node list through licenseKeyAbuse.
        abuseChecker.start();

        // Initial check.
        checkRun();
    }

    /**
     * Only the abuse checker is stopped here.
     */
    public void stop() {
        abuseChecker.stop();
    }

    /** The license dialog has the options */
    public boolean hasOptionsDialog() {
        return true;
    }

    /** The licensekey options */
    public void showOptionsDialog(PreferencesDialog dialog) {
        // Ignores the passed dialog and starts the activation wizard instead.
        getActivationModel().startActivationWizard();
    }

    // /////////////////
    // Public Methods//
    // /////////////////

    public boolean isAllowedToRun() {
        // Both parts return their permissive value when license checking is disabled, so the
        // program may always run then.
        return isValid() && !licenseKeyAbuse();
    }

    /**
     * The node manager is started and the reconnection queue built only on the switch from stopped
     * to running; a running manager is left alone.
     */
    public void checkRun() {
        if (isAllowedToRun()) {
            if (!getController().getNodeManager().isStarted()) {
                getController().getNodeManager().start();
                getController().getReconnectManager().buildReconnectionQueue();
            }
        } else {
            ensureNodeManagerShutdown();
        }
    }

    public LicenseKey getLicenseKey() {
        return licenseKey;
    }

    public boolean isUserLimited() {
        // A configured user limit overrides the key: for example a configured value of 0 reports
        // not limited even if the key itself limits users.
        if (ConfigurationProEntry.LICENSE_LIMIT_USER.hasValue(getController())) {
            return ConfigurationProEntry.LICENSE_LIMIT_USER
                .getValueInt(getController()) > 0;
        }
        return licenseKey != null && licenseKey.isUserLimited();
    }

    public int getNUsers() {
        // Same precedence as isUserLimited: the configured value wins; 0 without a key.
        if (ConfigurationProEntry.LICENSE_LIMIT_USER.hasValue(getController())) {
            return ConfigurationProEntry.LICENSE_LIMIT_USER
                .getValueInt(getController());
        }
        return licenseKey != null ? licenseKey.getnUsers() : 0;
    }

    /**
     * && binds tighter than ||, so this is true for more than one computer, or for a user-limited
     * key with at least 50 users; one computer with 49 users gives false.
     */
    public boolean isEnterprise() {
        return licenseKey != null
            && (licenseKey.getncomputers() > 1 || licenseKey.isUserLimited()
                && licenseKey.getnUsers() >= 50);
    }

    public LicenseKeyAbuseChecker getLicenseKeyAbuseChecker() {
        return abuseChecker;
    }

    /**
     * Builds the model on first call with the controller's server client.
     */
    public ActivationModel getActivationModel() {
        if (actModel == null) {
            actModel = new ActivationModel(getController(), this,
                getController().getOSClient());
        }
        return actModel;
    }

    /**
     * Abuse means the abuse checker lists at least as many nodes as the key allows computers: a
     * 2-computer key with 2 listed nodes counts as abuse.
     */
    private boolean licenseKeyAbuse() {
        if (!ConfigurationProEntry.LICENSE_CHECK_ENABLED
            .getValueBoolean(getController())) {
            return false;
        }
        return abuseChecker.getNodesWithNameKey().size() >= licenseKey
            .getncomputers();
    }

    /**
     * @return true if the total size of local storage (inbound/folders) exceeds
     *         the limit set by the license key.
     */
    boolean isLimitHit() {
        return isLimitHit(licenseKey);
    }

    /**
     * @return true if the license key is valid.
     */
    public boolean isValid() {
        // With checks disabled every state counts as valid, even without a key.
        if (!ConfigurationProEntry.LICENSE_CHECK_ENABLED
            .getValueBoolean(getController()))
        {
            return true;
        }
        return licenseKey != null && isValid(licenseKey);
    }

    /**
     * @return true if the given license key is valid.
     */
    public boolean isValid(LicenseKey k) {
        if (!ConfigurationProEntry.LICENSE_CHECK_ENABLED
            .getValueBoolean(getController()))
        {
            return true;
        }
        if (k == null) {
            return false;
        }
        // Delegates to the replaceable validator, which adds the size limit and server-key rules.
        return licenseKeyValidator.isValid(k);
    }

    /**
     * Compares the sum of all folders' local sizes with the key's quota in bytes; a quota of 0
     * means unlimited.
     */
    private boolean isLimitHit(LicenseKey k) {
        if (!ConfigurationProEntry.LICENSE_CHECK_ENABLED
            .getValueBoolean(getController()))
        {
            return false;
        }
        long totalSize = calculateTotalLocalSharedSize();
        // The long literals make the byte product long: a 10 GB quota gives 10,737,418,240 bytes,
        // so 11,000,000,000 used bytes hits the limit.
        boolean limitHit = k.getGbSpace() != 0
            && totalSize > k.getGbSpace() * 1024L * 1024L * 1024L;
        if (isFine()) {
            logFine("Local shared folder size: " + Format.formatBytes(totalSize));
        }
        return limitHit;
    }

    public boolean isRequiresServerKey() {
        return requiresServerKey;
    }

    public void setRequiresServerKey(boolean requiresServerKey) {
        this.requiresServerKey = requiresServerKey;
    }

    public void setLicenseKeyValidator(
        DefaultLicenseKeyValidator licenseKeyValidator)
    {
        // A null validator is rejected, keeping isValid(LicenseKey) callable.
        Reject.ifNull(licenseKeyValidator, "Validator");
        this.licenseKeyValidator = licenseKeyValidator;
    }

    public void setAutoActivate(boolean autoActivate) {
        this.autoActivate = autoActivate;
    }

    // ////////////////////////
    // Configuration loader //
    // ////////////////////////

    private void installEncryptionPlugin() {
        // Each install method does the same: skip if the plugin class already has an instance,
        // else create the listed class and register it through the plugin manager.
        EncryptionPlugin plugin = EncryptionPlugin.getInstance(getController());
        // Nothing to do if already is loaded
        if (plugin != null) {
            return;
        }

        logFine("Adding encrytion plugin");
        BC newPlugin = new BC(getController());
        // Registered enabled, as is the HTTP one; the UDT, system service, filelist writer and
        // connect-on-demand ones are registered disabled.
        getController().getPluginManager().setEnabled(newPlugin, true);
    }

    private void installHTTPConnectionPlugin() {
        HTTPConnectionPlugin plugin = HTTPConnectionPlugin
            .getInstance(getController());
        // Nothing to do if already is loaded
        if (plugin != null) {
            return;
        }

        logFine("Adding http connection plugin");
        EF newPlugin = new EF(getController());
        getController().getPluginManager().setEnabled(newPlugin, true);
    }

    private void installUDTConnectionPlugin() {
        UDTConnectionPlugin plugin = UDTConnectionPlugin
            .getInstance(getController());
        // Nothing to do if already is loaded
        if (plugin != null) {
            return;
        }

        logFine("Adding direct UDT connection plugin");
        GH newPlugin = new GH(getController());
        getController().getPluginManager().setEnabled(newPlugin, false);
    }

    private void installSystemServicePlugin() {
        SystemServicePlugin plugin = SystemServicePlugin
            .getInstance(getController());
        // Nothing to do if already is loaded
        if (plugin != null) {
            return;
        }

        // Checked only after the instance lookup, so an existing instance is kept even where the
        // service is unsupported.
        if (!SystemServicePlugin.isSupported()) {
            logFine("System service not supported on this platform.");
            return;
        }

        logFine("Adding system service plugin");
        FG newPlugin = new FG(getController());
        getController().getPluginManager().setEnabled(newPlugin, false);
    }

    private void installFilelistWriterPlugin() {
        FileListWriter plugin = FileListWriter.getInstance(getController());
        // Nothing to do if already is loaded
        if (plugin != null) {
            return;
        }

        logFine("Adding filelist writer plugin");
        DE newPlugin = new DE(getController());
        getController().getPluginManager().setEnabled(newPlugin, false);
    }

    private void installConnectOnDemandPlugin() {
        ConnectOnDemandPlugin plugin = ConnectOnDemandPlugin
            .getInstance(getController());
        // Nothing to do if already is loaded
        if (plugin != null) {
            return;
        }

        logFine("Adding connect on demand plugin");
        IJ newPlugin = new IJ(getController());
        getController().getPluginManager().setEnabled(newPlugin, false);
    }

    // Internal helper ********************************************************

    public boolean searchAndLoadLicenseKeyFile() {
        // Scans only the current working directory, without recursion, for regular files ending in
        // .key or .txt.
        Path path = Paths.get(".");
        DirectoryStream.Filter<Path> filter = new DirectoryStream.Filter<Path>()
        {
            public boolean accept(Path file) throws IOException {
                return Files.isRegularFile(file)
                    && (file.getFileName().toString().endsWith(".key") || file
                        .getFileName().toString().endsWith(".txt"));
            }
        };
        try (DirectoryStream<Path> dirStream = Files.newDirectoryStream(path,
            filter)) {
            for (Path entry : dirStream) {
                LicenseKey k = LicenseKeyFactory.getDefault().readFile(
                    entry);
                // Files the factory cannot read as a key give null and are skipped.
                if (k != null) {
                    // The file is read twice: first into a scratch key to test it, then into
                    // licenseKey. Once the current key is valid, !isValid() skips later files, so
                    // the first valid file in stream order wins.
                    if (isValid(k) && !isValid()) {
                        logInfo("Found valid license key file, using it: "
                            + entry.toAbsolutePath().toString());
                        LicenseKeyFactory.getDefault().readFile(licenseKey,
                            entry);
                        MAX_USERS = getNUsers();
                    }

                }
            }
        } catch (IOException e) {
            // An IOException opening or closing the stream gives false, even if a key was already
            // loaded from an earlier entry.
            return false;
        }

        // The result reflects the current key, which may have been valid before the scan.
        return isValid(licenseKey);
    }

    /**
     * Acts only when the manager is started, so repeated calls do nothing more.
     */
    private void ensureNodeManagerShutdown() {
        if (getController().getNodeManager().isStarted()) {
            getController().getNodeManager().shutdown();
        }
    }

    /**
     * Sums each folder's local size as reported by its statistic; 0 with no folders.
     */
    private long calculateTotalLocalSharedSize() {
        long totalSize = 0;
        for (Folder folder : getController().getFolderRepository()
            .getFolders()) {
            totalSize += folder.getStatistic().getLocalSize();
        }
        return totalSize;
    }

    /**
     * Tries to activate the best available key.
     *
     * @return true if the best available key is in use afterwards
     */
    public boolean switchLicenseIfPossible() {
        // Returning false here makes the listeners fall back to shutting down and warning.
        if (!ConfigurationProEntry.LICENSE_AUTO_SWITCH
            .getValueBoolean(getController()))
        {
            logWarning("Not switching to better license. Auto switch disabled");
            return false;
        }

        LicenseKey newLicenseKey = null;
        ServerClient client = getController().getOSClient();
        String username = client.getUsername();
        String password = client.getPasswordClearText();

        final LicenseKey previousLicenseKey = licenseKey;

        // The server client's account is tried first; the configured license service account is
        // used only when that gives no key.
        if (StringUtils.isNotBlank(username)) {
            newLicenseKey = getActivationModel().tryToActivateBestLicense(
                username, password);
        }
        if (newLicenseKey == null
            && !StringUtils.isBlank(ConfigurationProEntry.LICENSE_SERVICE_USERNAME
                .getValue(getController())))
        {
            username = ConfigurationProEntry.LICENSE_SERVICE_USERNAME
                .getValue(getController());
            // The stored service password is turned back into clear text through LoginUtil before
            // use.
            password = Util
                .toString(LoginUtil.deobfuscate(ConfigurationProEntry.LICENSE_SERVICE_PASSWORD_OBF
                    .getValue(getController())));
            newLicenseKey = getActivationModel().tryToActivateBestLicense(
                username, password);
        }

        if (newLicenseKey == null) {
            return false;
        }

        // Uses isValid(LicenseKey), so the size limit and server-key rules apply to the new key as
        // well.
        if (!isValid(newLicenseKey)) {
            logWarning("Not valid key or limit hit for: " + newLicenseKey
                + ". user: " + username);
            return false;
        }
        // Returning true when the key string matches the current one tells callers the best key is
        // already in use, so no shutdown or wizard follows.
        if (newLicenseKey.getLicenseKey() != null &&
        // Be aware: The previousLicenseKey.getLicenseKey() maybe null
        previousLicenseKey != null
            && newLicenseKey.getLicenseKey().equals(
                previousLicenseKey.getLicenseKey()))
        {
            logInfo("Not better license key found. Best key already in use");
            return true;
        }

        // Save license
        LicenseKeyFactory.getDefault().setInConfig(newLicenseKey,
            getController());
        // Reload to use as current license.
        LicenseKeyFactory.getDefault().readFromConfig(licenseKey,
            getController());
        // After the reload the abuse counts are reset for the new key, checkRun starts the node
        // manager if now allowed, and the configuration is saved.
        MAX_USERS = getNUsers();
        abuseChecker.reset();
        checkRun();
        getController().saveConfig();
        // immediate reconnect to server
        getController().getOSClient().getServer().markForImmediateConnect();

        logInfo("Automatically switched to better license: " + licenseKey
            + " / " + licenseKey.getOrderNumber());
        updateLicenseModel();
        return true;
    }

    /**
     * Does nothing while the UI is closed; values are read from the same licenseKey object each
     * time.
     */
    private void updateLicenseModel() {
        if (getController().isUIOpen()) {
            LicenseModel licenseModel = getController().getUIController()
                .getApplicationModel().getLicenseModel();
            licenseModel.getDaysValidModel().setValue(licenseKey.getDaysLeft());
            // Always fire:
            licenseModel.getLicenseKeyModel().setValue(null);
            // Setting the same object again after null makes the change visible to listeners of
            // the model.
            licenseModel.getLicenseKeyModel().setValue(licenseKey);
            licenseModel.getGbAllowedModel().setValue(licenseKey.getGbSpace());
        }
    }

    // /////////////////
    // Inner classes //
    // /////////////////

    /**
     * The license key checker. Runs every 60 seconds.
     *
     */
    private final class ContinuousLicenseKeyChecker extends TimerTask {

        /**
         * The key is revalidated even with checks disabled; the results are then forced to valid
         * and not expired.
         */
        public void run() {
            boolean valid = licenseKey.revalidate();
            boolean expired = licenseKey.isExpired();

            if (ConfigurationProEntry.LICENSE_CHECK_ENABLED
                .getValueBoolean(getController()))
            {
                if (isFine()) {
                    logFine("Checking license key: " + licenseKey);
                }
            } else {
                valid = true;
                expired = false;
                if (isFine()) {
                    logFine("License key check disabled");
                }
            }
            updateLicenseModel();
            boolean problem = false;
            // An invalid key is reported as expired when its expiry caused it, otherwise as
            // missing.
            if (!valid) {
                problem = true;
                if (expired) {
                    listenerSupport.licenseExpired(licenseKey);
                } else {
                    listenerSupport.licenseMissing(licenseKey);
                }
            }

            // Checked independently of validity; isLimitHit returns false while checks are
            // disabled.
            if (isLimitHit()) {
                problem = true;
                listenerSupport.licenseSizeExceeded(licenseKey);
            }

            // Abuse is reported only for a valid key, so an invalid key raises just one of the
            // calls above.
            if (valid && licenseKeyAbuse()) {
                problem = true;
                listenerSupport.licenseAbuse(licenseKey, abuseChecker);
            }
            // Restarts only when this run found no problem, the node manager is stopped and
            // automatic activation is on.
            if (!problem
                && !getController().getNodeManager().isStarted()
                && autoActivate)
            {
                checkRun();
            }
        }
    }

    private final class UILicenseKeyListener implements ProLoaderListener {
        /**
         * Set only while the wizard runnable executes on the UI thread, so a second request during
         * that call returns at once.
         */
        private boolean wizardOpen;
        private Action openWizardAction;
        /**
         * Counts automatic openings only; the wizard action can always open it manually.
         */
        private int autoOpenCount;

        public UILicenseKeyListener() {
            openWizardAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    openWizard();
                }
            };
            autoOpenCount = 0;
        }

        public Action getOpenWizardAction() {
            return openWizardAction;
        }

        /**
         * With SERVER_CONNECT_NO_PASSWORD_ALLOWED set, a failed switch is attempted once more by
         * the call below before shutting down.
         */
        public void licenseMissing(LicenseKey key) {
            if (ConfigurationEntry.SERVER_CONNECT_NO_PASSWORD_ALLOWED
                .getValueBoolean(getController()))
            {
                if (switchLicenseIfPossible()) {
                    return;
                }
            }
            if (!switchLicenseIfPossible()) {
                ensureNodeManagerShutdown();
                autoOpenWizard();
            }
        }

        public void licenseExpired(LicenseKey key) {
            if (!switchLicenseIfPossible()) {
                ensureNodeManagerShutdown();
                autoOpenWizard();
            }
        }

        public void licenseSizeExceeded(LicenseKey key) {
            if (!switchLicenseIfPossible()) {
                ensureNodeManagerShutdown();
                autoOpenWizard();
            }
        }

        /**
         * Unlike the other cases, no switch to another key is attempted here.
         */
        public void licenseAbuse(LicenseKey key,
            LicenseKeyAbuseChecker checker)
        {
            ensureNodeManagerShutdown();
            autoOpenWizard();
        }

        private void autoOpenWizard() {
            // The check happens before the increment, so counts 0 to 3 pass and at most four
            // automatic openings occur.
            if (autoOpenCount <= 3) {
                autoOpenCount++;
                openWizard();
            }
        }

        /**
         * The flag is checked here and again on the UI thread, since several requests may be
         * queued before the first one runs.
         */
        private void openWizard() {
            if (wizardOpen) {
                return;
            }
            Runnable run = new Runnable() {
                public void run() {
                    if (wizardOpen) {
                        return;
                    }
                    wizardOpen = true;
                    try {
                        boolean validKey = licenseKey.isValid();
                        boolean expired = licenseKey.isExpired();
                        boolean limitHit = isLimitHit();
                        boolean credentialsAvail = getActivationModel()
                            .getClient().supportsWebRegistration();
                        boolean abuse = licenseKeyAbuse();

                        // Always update location.
                        getActivationModel().getLocationModel().setValue(null);

                        // Priority: invalid with web registration gives the trial wizard, then
                        // invalid, abuse, size limit, expiry; a key with none of these gets the
                        // activation wizard.
                        if (!validKey && credentialsAvail) {
                            getActivationModel().startTrialWizard();
                        } else if (!validKey) {
                            getActivationModel().startActivationWizard();
                        } else if (abuse) {
                            getActivationModel().startAbuseWizard();
                        } else if (limitHit) {
                            getActivationModel().startLimitHitWizard();
                        } else if (expired) {
                            getActivationModel().startExpiredWizard();
                        } else {
                            getActivationModel().startActivationWizard();
                        }
                    } finally {
                        // Reset in finally so an exception from a wizard does not block later
                        // openings.
                        wizardOpen = false;
                    }
                }
            };
            getController().getUIController().invokeLater(run);
        }

        /**
         * Asks for delivery on the event dispatch thread, as these handlers open Swing wizards.
         */
        public boolean fireInEventDispatchThread() {
            return true;
        }
    }

    /**
     * Handles every problem by trying a key switch first, abuse included, and otherwise logging
     * and stopping the node manager.
     */
    private final class ConsoleLicenseKeyListener implements
        ProLoaderListener
    {

        public void licenseExpired(LicenseKey key) {
            if (!switchLicenseIfPossible()) {
                handleInvalidKey("WARNING: License key expired on "
                    + key.getValidTo());
            }
        }

        public void licenseMissing(LicenseKey key) {
            if (!switchLicenseIfPossible()) {
                handleInvalidKey("No valid license key found.");
            }
        }

        public void licenseSizeExceeded(LicenseKey key) {
            if (!switchLicenseIfPossible()) {
                handleInvalidKey("Total allowed managed size exceeded. Allowed GB by this license: "
                    + key.getGbSpace()
                    + ". Used: "
                    + Format.formatBytesShort(calculateTotalLocalSharedSize()));
            }
        }

        public void licenseAbuse(LicenseKey lk, LicenseKeyAbuseChecker checker) {
            if (!switchLicenseIfPossible()) {
                handleInvalidKey("WARNING: License key used by too many computers: "
                    + checker.getNodesWithNameKey());
            }
        }

        /**
         * Delivered on the calling thread, since only logging and console output happen.
         */
        public boolean fireInEventDispatchThread() {
            return false;
        }

        /**
         * The message goes both to the severe log and, framed by dashes, to standard error before
         * the node manager is stopped.
         */
        private void handleInvalidKey(String msg) {
            logSevere(msg);
            System.err.println("--------------------------------");
            System.err.println();
            System.err.println(msg);
            System.err.println();
            System.err.println("--------------------------------");
            ensureNodeManagerShutdown();
        }
    }

    /**
     * Replaceable through setLicenseKeyValidator; checks run in order: disabled checks, key
     * validity, size limit, server-key type.
     */
    public static class DefaultLicenseKeyValidator {

        private ProLoader proLoader;

        public DefaultLicenseKeyValidator(ProLoader proLoader) {
            this.proLoader = proLoader;
        }

        public boolean isValid(LicenseKey k) {
            if (!ConfigurationProEntry.LICENSE_CHECK_ENABLED
                .getValueBoolean(proLoader.getController()))
            {
                return true;
            }
            // The key's own validity is checked first, so the folder sizes are summed only for
            // keys that pass it.
            if (!k.isValid() || proLoader.isLimitHit(k)) {
                return false;
            }
            boolean serverKey = k.getType().isServerKey();
            // The key type must match the requirement exactly: with requiresServerKey false a
            // server key is rejected, with it true only server keys pass.
            if (!proLoader.isRequiresServerKey()) {
                return !serverKey;
            }
            return serverKey;
        }
    }
}

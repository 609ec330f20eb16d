/*
 * Installs, runs and maintains a Windows system service that hosts this program through the Tanuki
 * wrapper. It copies the bundled batch scripts, wrapper binaries, wrapper.conf and the program jar
 * into a service folder under the all-users application data directory, then runs the scripts to
 * install, start, stop, query or uninstall the service. On startup init() reads the service state
 * and stops a running service. On shutdown destroy() installs the service if needed, copies the
 * configuration across and starts it again, or uninstalls it if the plugin is disabled. When the
 * process itself runs as the service, it sets up periodic self-update: a newly downloaded jar is
 * installed, wrapper.conf is rewritten to point at it, and the wrapper is restarted.
 */
package de.prinonor.powerfolder.pro.service;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Feature;
import de.prinonor.powerfolder.event.InvitationHandler;
import de.prinonor.powerfolder.message.Invitation;
import de.prinonor.powerfolder.plugin.AbstractPFPlugin;
import de.prinonor.powerfolder.ui.dialog.DialogFactory;
import de.prinonor.powerfolder.ui.dialog.GenericDialogType;
import de.prinonor.powerfolder.ui.preferences.PreferencesDialog;
import de.prinonor.powerfolder.util.ConfigurationLoader;
import de.prinonor.powerfolder.util.DateUtil;
import de.prinonor.powerfolder.util.PathUtils;
import de.prinonor.powerfolder.util.PropertiesUtil;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StreamUtils;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;
import de.prinonor.powerfolder.util.os.OSUtil;
import de.prinonor.powerfolder.util.os.Win32.WinUtils;
import de.prinonor.powerfolder.util.update.Updater;
import de.prinonor.powerfolder.util.update.UpdaterEvent;
import de.prinonor.powerfolder.util.update.UpdaterHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileTime;
import java.util.Date;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.tanukisoftware.wrapper.WrapperManager;

/**
 * System service control plugin. Handles executing the system service for
 * windows.
 */
public class SystemServicePlugin extends AbstractPFPlugin {

    /**
     * Preference key that is set to true once the plugin's enabled state has been aligned with the
     * actual service installation, so that the alignment in init() happens only once.
     */
    private static final String SYSTEM_SERVICE_MIGRATED_4_0_4 = "system.service.migrated.4.0.4";

    private static final String WRAPPER_JAVA_COMMAND = "wrapper.java.command";

    private static final String WRAPPER_CONF_JAVA_CLASSPATH_2 = "wrapper.java.classpath.2";

    private static final String WRAPPER_CONF_NTSERVICE_NAME = "wrapper.ntservice.name";

    private static final String WRAPPER_CONF_NTSERVICE_DISPLAYNAME =
            "wrapper.ntservice.displayname";

    private static final String WRAPPER_CONF_NTSERVICE_DESCRIPTION =
            "wrapper.ntservice.description";

    /**
     * Prefix of the numbered extra JVM argument keys in wrapper.conf; modifyWrapperConfig
     * renumbers these from 1.
     */
    private static final String WRAPPER_CONF_ADDITIONAL_PREFIX =
            "wrapper.java.additional.";

    /**
     * Key whose existing value mergeServiceFile carries over when a fresh bundled wrapper.conf
     * replaces the installed one.
     */
    private static final String WRAPPER_JAVA_MAXMEMORY =
            "wrapper.java.maxmemory";

    /**
     * Name of the folder under the all-users application data directory that holds the misc files,
     * the config and the service subfolder. It is read once from dist.name in the bundled
     * Default.config, or else falls back to the configuration default; if loading throws
     * IOException it stays the empty string.
     */
    private static String DISTRIBUTION_NAME = "";
    static {
        try {
            Properties preConfig = ConfigurationLoader.loadPreConfigFromClasspath("Default.config");
            if (preConfig != null && preConfig.containsKey("dist.name")) {
                DISTRIBUTION_NAME = preConfig.getProperty("dist.name"); 
            } else {
                DISTRIBUTION_NAME = ConfigurationEntry.DIST_NAME.getDefaultValue();
            }
        } catch (IOException e1) {
        }
    }

    /**
     * Bit 2 of the last service query; init() also uses it to decide whether to stop the service,
     * and installService sets it to true after an install.
     */
    private boolean systemServiceWasRunning;
    /**
     * Bit 1 of the last service query; destroy() relies on the value left by the most recent
     * readServiceStatus call.
     */
    private boolean systemServiceInstalled;
    /**
     * Guarded by the synchronized copySystemServiceFiles; it is set only after every service file
     * has been deployed, so a failed deployment is retried on the next script call.
     */
    private boolean systemServiceFilesCopied;

    public SystemServicePlugin(Controller controller) {
        super(controller);
    }

    public static SystemServicePlugin getInstance(Controller controller) {
        return (SystemServicePlugin) findPluginByClass(controller,
            SystemServicePlugin.class);
    }

    /**
     * The service needs a regular Windows process: both Java Web Start and the JET runtime are
     * excluded.
     */
    public static boolean isSupported() {
        return OSUtil.isWindowsSystem() && !OSUtil.isWebStart()
            && !OSUtil.isJETRuntime();
    }

    // Methods ****************************************************************

    @Override
    public String getName() {
        return Translation.get("exp.system_service.name");
    }

    @Override
    public String getDescription() {
        return Translation.get("exp.system_service.description");
    }

    /**
     * Detects current status of the system service
     */
    @Override
    public void init() {
        // Order matters: the unsupported check comes first, then the disabled case, then the
        // process-is-the-service case. Only a normal desktop process goes on to query and stop the
        // service.
        if (!isSupported()) {
            logWarning("System service not supported on this platform");
            return;
        }
        if (!isEnabled()) {
            // A disabled plugin counts as already migrated, so a later enable never triggers the
            // one-time alignment below.
            getController().getPreferences().putBoolean(
                SYSTEM_SERVICE_MIGRATED_4_0_4, true);
            return;
        }
        // Inside the service process the auto-update and invite handling are installed, and file
        // browser integration is turned off. The service is neither queried nor stopped here.
        if (isRunningAsSystemService()) {
            logInfo("Running as system service");
            setupWhenRunningAsSystemService();
            Feature.FILEBROWSER_INTEGRATION.disable();
            return;
        }

        readServiceStatus();

        // A running service is stopped so that it is not active alongside this desktop process;
        // destroy() restarts it at shutdown.
        if (systemServiceWasRunning) {
            stopService();
        }

        // One-time alignment: the plugin's enabled flag is set to whether the service is actually
        // installed. For example, an installed service enables the plugin and a missing one
        // disables it.
        if (!getController().getPreferences().getBoolean(
            SYSTEM_SERVICE_MIGRATED_4_0_4, false))
        {
            logWarning("New system service plugin state. Enabled? "
                + systemServiceInstalled);
            // return if enabled or disabled
            getPluginManager().setEnabled(this, systemServiceInstalled);
            getController().getPreferences().putBoolean(
                SYSTEM_SERVICE_MIGRATED_4_0_4, true);
        }
    }

    @Override
    public void start() {
        // Enabling on an unsupported platform is undone right away, and a warning dialog is shown
        // only if a UI is open.
        if (!isSupported()) {
            // disable
            getController().getPluginManager().setEnabled(this, false);
            if (getController().isUIOpen()) {
                DialogFactory
                    .genericDialog(
                        getController(),
                        Translation
                            .get("exp.systemservice.unsupported.title"),
                        Translation
                            .get("exp.systemservice.unsupported.message"),
                        GenericDialogType.WARN);
            }
        }
    }

    @Override
    public void stop() {
        // Nothing yet.
    }

    @Override
    public void destroy() {
        // Runs at shutdown of the desktop process. Inside the service process, or on unsupported
        // platforms, nothing is done.
        if (!isSupported()) {
            // Nothing to do ;-)
            return;
        }
        if (isRunningAsSystemService()) {
            // Nothing to do ;-)
            return;
        }
        // When enabled, the status is re-read, the service is installed if missing, and once
        // installed the current config is copied and the service started, so it takes over after
        // this process exits.
        if (isEnabled()) {
            readServiceStatus();
            if (!systemServiceInstalled) {
                installService();
            }
            if (systemServiceInstalled) {
                copyConfig();
                startService();
            }
        } else if (systemServiceInstalled) {
            uninstallService();
        }
    }

    @Override
    public boolean hasOptionsDialog() {
        return true;
    }

    @Override
    public void showOptionsDialog(PreferencesDialog parent) {
        // Guards against opening the dialog on an unsupported platform by disabling the plugin
        // instead.
        if (!isSupported()) {
            getController().getPluginManager().setEnabled(this, false);
            return;
        }

        new SystemServiceOptionsDialog(getController(), parent.getDialog())
            .open();
    }

    /**
     * Installs PowerFolder as windows service.
     * Also copies config to system service config location.
     *
     * @return true if succeeded. false if an error occured.
     */
    public boolean installService() {
        // executeScript only launches the script and does not wait for it, so success here means
        // the script was started; the real result is checked after the pause below by querying the
        // service again.
        if (executeScript("InstallService.bat")) {
            // And copy config
            copyConfig();

            try {
                // Remove PowerFolder from the autostart program list of the
                // windows platform if possible.
                if (WinUtils.isSupported()) {
                    // Passing false removes the desktop autostart entry, since the service now
                    // starts the program; a failure is only logged.
                    WinUtils.getInstance().setPFStartup(false,
                            getController());
                }
            } catch (Exception e) {
                logSevere("Unable to remove PowerFolder from autostart: "
                    + e.getMessage());
            }

            try {
                // Gives the launched install script time to register the service before the status
                // query. An interrupt is rethrown unchecked.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Update state.
            readServiceStatus();
            //Support auto-start as system service
            systemServiceWasRunning = true;
            // The return value reflects the re-queried installed bit, not whether the script
            // launched.
            if (!systemServiceInstalled) {
                logSevere("Failed to install system service");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Uninstalls PowerFolder system service.
     */
    public void uninstallService() {
        // The script result is ignored; the pause and the status query that follow refresh the
        // installed and running flags instead.
        executeScript("UninstallService.bat");
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Update state.
        readServiceStatus();
    }

    /**
     * Tries to start the PowerFolder system service.
     */
    private void startService() {
        logInfo("Starting system service");
        // Fire-and-forget: the script is launched without waiting, and failures are only logged
        // inside executeScript.
        executeScript("StartService.bat");
    }

    /**
     * Tries to stop the PowerFolder system service.
     */
    private void stopService() {
        logInfo("Stopping system service");
        try {
            // Unlike start, stop waits for the script to exit, at most about five seconds, so
            // init() continues only after the stop attempt.
            executeAndWaitForExit("StopService.bat");
        } catch (IOException e) {
            logSevere("Unable to stop the system service", e);
        }
    }

    /**
     * Reads the service status.
     */
    private void readServiceStatus() {
        // The query's exit code is read as a bit field: bit 1 means installed and bit 2 means
        // running. For example, 3 sets both flags, 1 means installed but stopped, and 0 clears
        // both.
        int serviceStatus = queryService();
        logFine("System service query result: " + serviceStatus);
        systemServiceWasRunning = (serviceStatus & 2) == 2;
        systemServiceInstalled = (serviceStatus & 1) == 1;
    }

    /**
     * Queries the service state.
     *
     * @return the exit code of "wrapper.exe -qs" or -1 on error.
     */
    private int queryService() {
        try {
            // The exit code of the wrapper's query switch carries the service state that
            // readServiceStatus decodes.
            return executeAndWaitForExit("wrapper.exe -qs");
        } catch (IOException e) {
            logSevere(
                "Unable to execute the system service script: "
                    + getServiceDir().toAbsolutePath() + "/wrapper.exe -qs", e);
            return -1;
        }
    }

    /**
     * Runs a command from the service folder and returns its exit code. The files are deployed
     * first; a deployment failure is logged but the command is still attempted.
     */
    private final int executeAndWaitForExit(String script) throws IOException {
        try {
            copySystemServiceFiles();
        } catch (IOException e) {
            logSevere("Unable to install/overwrite the required system service files. Please run as Administrator: "
                + e.getMessage());
        }

        String command = getServiceDir().toAbsolutePath().resolve(script)
            .toAbsolutePath().toString();
        // The command string is the absolute path plus any arguments, such as the query switch, as
        // passed to Runtime.exec.
        final Process proc = Runtime.getRuntime().exec(command);
        try {
            // Destroy the process after 5 seconds
            getController().schedule(new Runnable() {


				public void run() {
                    proc.destroy();
                }
            }, 5000);
            return proc.waitFor();
        } catch (InterruptedException e) {
            logFiner(e);
            // An interrupted wait returns -1, the same value queryService uses for an IOException.
            return -1;
        }
    }

    /**
     * Launches a batch script from the service folder without waiting for it. It returns true once
     * the process has been started, and false if the script is missing or cannot be executed.
     */
    private boolean executeScript(String scriptName) {
        try {
           copySystemServiceFiles();
        } catch (IOException e) {
           logSevere("Unable to install/overwrite the required system service files. Please run as Administrator: "
                   + e.getMessage());
        }

        try {
            Path script = getServiceDir().resolve(scriptName);
            // A missing script is turned into an IOException so that it takes the same
            // log-and-return-false path as an exec failure.
            if (Files.notExists(script)) {
                throw new IOException("Script file not exist: "
                    + script.toAbsolutePath());
            }
            Runtime.getRuntime().exec(script.toAbsolutePath().toString());
            return true;
        } catch (IOException e) {
            logSevere("Unable to execute the system service script: "
                + scriptName, e);
            return false;
        }
    }

    /**
     * Mirrors the desktop process's misc files, main config and folder config into the all-users
     * data folder that the service reads, skipping any copy whose source and target are the same
     * path.
     */
    private void copyConfig() {

        Reject.ifBlank(WinUtils.getAppDataAllUsers(),
            "Unable to retrieve app data (all users) directory. WinUtils: "
                + WinUtils.getInstance());

        // Misc files:
        Path targetMiscLoc = Paths.get(WinUtils.getAppDataAllUsers(), DISTRIBUTION_NAME);
        Path sourceMiscLoc = Controller.getMiscFilesLocation();
        // When the program already runs from the all-users location, source and target are equal
        // and copying onto itself is skipped.
        if (!sourceMiscLoc.equals(targetMiscLoc)) {
            copyMiscDir(sourceMiscLoc, targetMiscLoc);
        } else {
            logInfo("Not copying misc dir. Same directory: " + sourceMiscLoc);
        }

        // Copy failures are logged but do not stop the folder config copy below.
        Path src = getController().getConfigFile();
        Path dest = targetMiscLoc.resolve(getController().getConfigFilename());
        if (!src.equals(dest)) {
            try {
                PathUtils.copyFile(src, dest);
                logInfo("Copied config file from " + src + " to " + dest);
            } catch (IOException e) {
                logSevere("Unable to copy config file to system service. From: "
                    + src + " To: " + dest);
            }            
        } else {
            logInfo("Not copying config. Same directory: " + src);
        }

        src = getController().getConfigFolderFile();
        // The folder config name comes from the main config name; for example, Default.config
        // becomes Default-Folder.config.
        dest = targetMiscLoc.resolve(getController().getConfigFilename()
            .replace(".config", "-Folder.config"));
        // The folder config is optional: a null or missing source, or a source equal to the
        // target, falls into the else branch and is only logged.
        if (src != null && Files.exists(src) && !src.equals(dest)) {
            try {
                PathUtils.copyFile(src, dest);
                logInfo("Copied config file from " + src + " to " + dest);
            } catch (IOException e) {
                logSevere("Unable to copy config file to system service. From: "
                    + src + " To: " + dest);
            }
        } else {
            logInfo("Not copying config. Same directory: " + src);
        }
    }

    /**
     * @param sourcePowerFolderJar
     *            the jar to install
     * @param assumeSystemServiceFilesAlreadyCopied
     *            if true, no other file name is tried when copying fails
     * @return the jar in the system service dir or null on failure.
     */
    private Path installJarFile(Path sourcePowerFolderJar,
        boolean assumeSystemServiceFilesAlreadyCopied)
    {
        // Returns the jar path inside the service folder, or null on failure. A copy is skipped
        // when a target of the same name and byte size already exists.
        if (Files.notExists(sourcePowerFolderJar)) {
            logSevere("Source file does not exists: " + sourcePowerFolderJar);
            return null;
        }

        Path addJar = getServiceDir().resolve(getController().getJARName());

        // Jar seems to be updated/installed
        try {
            // Size equality alone counts as up to date; the modification times are only logged,
            // never compared.
            if (Files.exists(addJar)
                && Files.size(sourcePowerFolderJar) == Files.size(addJar))
            {
                return addJar;
            }
        } catch (IOException e) {
            logWarning("Unable to get the size of source jar '"
                + sourcePowerFolderJar.toAbsolutePath()
                + "' and target jar '" + addJar.toAbsolutePath() + "'. " + e);
            return null;
        }
        // Counts the renamed attempts used when the regular target jar cannot be written, for
        // example because the running service holds it open.
        int counter = 0;
        // Perform safe copy of PowerFolder.jar (also if engine is running!!)
        while (true) {
            try {
                logInfo("Source jar: " + sourcePowerFolderJar.toAbsolutePath()
                    + ". modified: "
                    + new Date(Files.getLastModifiedTime(sourcePowerFolderJar)
                        .toMillis()) + " size: "
                    + Files.size(sourcePowerFolderJar));
                if (Files.exists(addJar)) {
                    logInfo("Target jar: " + addJar.toAbsolutePath()
                        + ". modified: "
                        + new Date(Files.getLastModifiedTime(addJar).toMillis())
                        + " size: " + Files.size(addJar));
                }
                PathUtils.copyFile(sourcePowerFolderJar, addJar);
                break;
            } catch (IOException e) {
                // With the flag set, the first failure gives up. Otherwise the original plus 101
                // renamed names are tried, 102 attempts in all, before null is returned.
                if (counter > 100 || assumeSystemServiceFilesAlreadyCopied) {
                    logSevere("Uable to copy jar file to " + addJar);
                    return null;
                }

                // Try again by using another filename
                counter++;
                // Every dot in the jar name gets the counter in front of it; for example, X.jar
                // becomes X-1.jar on the first retry and X-2.jar on the second. The caller then
                // writes the returned name into wrapper.conf.
                String newAddJarName = getController().getJARName().replace(
                    ".", "-" + counter + ".");
                addJar = getServiceDir().resolve(newAddJarName);
            }
        }
        return addJar;
    }

    /**
     * Copies only the regular files directly inside source into target, without recursing into
     * subdirectories. Single-file failures are logged at fine level and skipped.
     */
    private void copyMiscDir(Path source, Path target) {
        try {
            Files.createDirectories(target);
        } catch (IOException e) {
            logSevere("Unable to create directory: " + target.toAbsolutePath()
                + ". " + e);
            return;
        }

        // Double-checks the target after createDirectories, because an existing non-directory path
        // at that location cannot receive files.
        if (Files.notExists(target) || !Files.isDirectory(target)) {
            logSevere("Unable to copy misc dir. Directory not created: "
                + target.toAbsolutePath());
            return;
        }

        DirectoryStream.Filter<Path> filter = new DirectoryStream.Filter<Path>()
        {


			public boolean accept(Path entry) {
                if (Files.isRegularFile(entry)) {
                    return true;
                }
                return false;
            }
        };
        try (
                DirectoryStream<Path> stream = Files.newDirectoryStream(source,
                        filter)) {
            int countSourceFiles = 0;
            int countCopied = 0;
            for (Path sourceFile : stream) {
                countSourceFiles++;
                Path targetFile = target.resolve(sourceFile.getFileName());
                try {
                    PathUtils.copyFile(sourceFile, targetFile);
                    countCopied++;
                } catch (IOException e) {
                    logFine("Unable to copy misc file from "
                        + sourceFile.toAbsolutePath() + " to "
                        + targetFile.toAbsolutePath() + ". " + e);
                    logFiner(e);
                }
            }

            // Reports a warning only when nothing was copied; otherwise the info line reports the
            // number of source files seen, including any that failed.
            if (countCopied == 0) {
                logWarning("Unable to copy " + countSourceFiles
                    + " misc files from " + source.toAbsolutePath() + " to "
                    + target.toAbsolutePath());
            } else {
                logInfo("Copied " + countSourceFiles
                    + " misc files from " + source + " to "
                    + target.toAbsolutePath());
            }
        } catch (IOException e) {
            logWarning("Unable to read directory: " + source.toAbsolutePath());
        }
    }

    /**
     *
     * this method outsource our self-located service files into the %APPDATA%
     * of all users
     *
     * @throws IOException
     *             if the service dir could not be created or a file could not
     *             be copied
     */
    private synchronized void copySystemServiceFiles() throws IOException {
        if (systemServiceFilesCopied) {
            return;
        }

        // Steps run in a set order: the scripts and wrapper.conf first, then the platform
        // binaries, then the jar, and finally modifyWrapperConfig, which needs wrapper.conf to
        // exist and uses the installed jar name.
        Files.createDirectories(getServiceDir());
        // Returning here leaves the flag false, so the next call tries the whole deployment again.
        if (Files.notExists(getServiceDir())) {
            logSevere("Unable to create service base dir: " + getServiceDir());
            return;
        }

        copyServiceFile("InstallService.bat");
        copyServiceFile("UninstallService.bat");
        copyServiceFile("StartService.bat");
        copyServiceFile("StopService.bat");
        copyServiceFile("StartConsole.bat");

        // wrapper.conf is merged, not copied, so the existing maxmemory setting survives a
        // template update.
        mergeServiceFile("wrapper.conf");

        // The wrapper binaries come from a win32 or win64 resource subfolder, picked by the
        // platform bitness, and are installed under the same flat names either way.
        String bin = "win32/";
        if (OSUtil.is64BitPlatform()) {
            bin = "win64/";
        }

        copyServiceFile(bin + "wrapper.dll", "wrapper.dll");
        copyServiceFile(bin + "wrapper.exe", "wrapper.exe");
        copyServiceFile(bin + "wrapper.jar", "wrapper.jar");

        // The jar path is resolved against the working directory. With true, a locked target makes
        // the result null instead of trying renamed copies.
        Path installedJar = installJarFile(Paths.get(getController().getJARName()),
            true);

        // A null jar name leaves the classpath entry in wrapper.conf unchanged, because
        // modifyWrapperConfig skips a blank name.
        modifyWrapperConfig(installedJar != null ? installedJar.getFileName()
            .toString() : null);

        // Set flag, no need to copy each time, since this method is
        // synchronized
        systemServiceFilesCopied = true;
    }

    /**
     * Replaces an installed file with the bundled template while keeping the installed maxmemory
     * value. A missing installed file is simply copied.
     */
    private void mergeServiceFile(String name) throws IOException {
        Path fileToMerge = getServiceDir().resolve(name);
        if (Files.notExists(fileToMerge)) {
            copyServiceFile(name);
            return;
        }

        ClassLoader classLoader = Thread.currentThread()
            .getContextClassLoader();
        URL url = classLoader.getResource("service/" + name);
        if (url == null) {
            logSevere("Cannot locate 'wrapper.conf' in bundle. SystemService cannot be started.");
            return;
        }

        String existingfile = new String(Files.readAllBytes(fileToMerge),
            StandardCharsets.UTF_8);
        // The value starts just past the key and its one separator character and runs to the next
        // newline. For example, with the line "wrapper.java.maxmemory=1024" the substring is
        // "1024".
        int beginMaxMemSize = existingfile.indexOf(WRAPPER_JAVA_MAXMEMORY)
            + WRAPPER_JAVA_MAXMEMORY.length() + 1;
        int endMaxMemSize = existingfile.indexOf('\n', beginMaxMemSize);
        String maxMemExisting = existingfile.substring(beginMaxMemSize,
            endMaxMemSize);

        URLConnection urlConnection = url.openConnection();
        // The installed file is truncated and rewritten line by line from the template, with
        // newline endings; only a line starting with the maxmemory key is swapped for the
        // preserved value.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
            urlConnection.getInputStream())); OutputStream out = Files
            .newOutputStream(fileToMerge, StandardOpenOption.WRITE,
                StandardOpenOption.TRUNCATE_EXISTING)) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith(WRAPPER_JAVA_MAXMEMORY)) {
                    line = WRAPPER_JAVA_MAXMEMORY + "=" + maxMemExisting;
                }
                out.write((line + '\n').getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void copyServiceFile(String filename) throws IOException {
        copyServiceFile(filename, filename);
    }

    /**
     * Copies a bundled resource from the service/ resource folder into the service folder under
     * the target name, but only when the target is missing, its size differs, or its modification
     * time does not match the resource's.
     */
    private void copyServiceFile(String sourceFilename, String filename)
        throws IOException
    {
        ClassLoader classLoader = Thread.currentThread()
            .getContextClassLoader();

        URL url = classLoader.getResource("service/" + sourceFilename);
        URLConnection urlConnection = url.openConnection();
        long fromLastModified = urlConnection.getLastModified();
        int fromSize = urlConnection.getContentLength();

        Path serviceTargetFile = getServiceDir().resolve(filename);

        // Comparison uses the resource's content length and last-modified time; a cross-platform
        // date comparison lets small timestamp precision differences count as equal.
        boolean deployNewFile = Files.notExists(serviceTargetFile)
            || Files.size(serviceTargetFile) != fromSize
            || !DateUtil.equalsFileDateCrossPlattform(
                Files.getLastModifiedTime(serviceTargetFile).toMillis(),
                fromLastModified);

        if (!deployNewFile) {
            logFiner("File doesn't require an update: " + filename);
            return;
        }

        try (InputStream in = urlConnection.getInputStream(); OutputStream out =
            Files.newOutputStream(serviceTargetFile))
        {
            logFine("Installing file: " + sourceFilename + " to "
                + serviceTargetFile);
            StreamUtils.copyToStream(in, out);
        } finally {
            // Mark file with same modification
            if (Files.exists(serviceTargetFile)) {
                Files.setLastModifiedTime(serviceTargetFile,
                    FileTime.fromMillis(fromLastModified));
            }
        }
    }

    /**
     * @return the service files dir.
     */
    public static Path getServiceDir() {
        // Resolves to appdata/DISTRIBUTION_NAME/service under the all-users application data
        // directory, which a blank lookup result rejects.
        String allUsersApp = WinUtils.getAppDataAllUsers();
        Reject.ifBlank(allUsersApp,
            "Unable to retrieve system service target directory. WinUtils: "
                + WinUtils.getInstance());
        return Paths.get(allUsersApp + '/' + DISTRIBUTION_NAME + "/service");
    }

    // Helper code ************************************************************

    private static boolean isRunningAsSystemService() {
        // Asks the Tanuki wrapper whether this JVM was launched as a service; init() and destroy()
        // branch on this.
        return WrapperManager.isLaunchedAsService();
    }

    /**
     * Service-only setup: the disk cleanup frequencies are set to 0, periodic self-update is
     * installed unless this node is a server, and invitations are handled. A NullPointerException
     * anywhere in these steps is logged, and the remaining steps are skipped.
     */
    private void setupWhenRunningAsSystemService() {
        try {
            // Set auto disk-cleanup disabled
            ConfigurationEntry.DOWNLOAD_AUTO_CLEANUP_FREQUENCY.setValue(
                getController(), 0);
            ConfigurationEntry.UPLOAD_AUTO_CLEANUP_FREQUENCY.setValue(
                getController(), 0);
            
            if (!getController().getMySelf().isServer()) {
                Updater.installPeriodicalUpdateCheck(getController(),
                    new SystemServiceAutoUpdateHandler());
            }
            getController().addInvitationHandler(new MyInvitationHandler());

        } catch (NullPointerException e) {
            logWarning("Unable to setup auto-update mechanism", e);
        }
    }

    /**
     * @return true if the jar of the windows program installation was updated
     */
    private boolean updateWindowsInstallation(Path newPowerFolderJar) {
        // Copies a new jar over the jar of the normal program installation. It returns false when
        // the installation cannot be found, has the same size, is missing the jar, or the copy
        // fails.
        Path powerfolderInstallationDir = WinUtils
            .getProgramInstallationPath(getController());
        if (powerfolderInstallationDir == null) {
            return false;
        }
        Path powerfolderInstallationJar = powerfolderInstallationDir
            .resolve(getController().getJARName());

        // Also update installation
        try {
            // Equal byte size counts as up to date, the same rule as in installJarFile.
            if (Files.size(newPowerFolderJar) == Files
                .size(powerfolderInstallationJar))
            {
                logFine("No need to update Windows installation jar. Is already up to date: "
                    + powerfolderInstallationJar);
                // Skip it
                return false;
            }
        } catch (IOException e) {
            logSevere("Unable to retrieve the file size of "
                + newPowerFolderJar + " or " + powerfolderInstallationJar
                + ". " + e, e);
            return false;
        }

        if (Files.notExists(powerfolderInstallationJar)) {
            logSevere("Unable to update Windows installation of PowerFolder. Jar file not found: "
                + powerfolderInstallationJar);
            return false;
        }

        try {
            // Copy the updated jar to the windows installation location
            PathUtils.copyFile(newPowerFolderJar,
                powerfolderInstallationJar);
            logInfo("Updated Windows installation jar: "
                + powerfolderInstallationJar);
            return true;
        } catch (IOException e) {
            logSevere(
                "Unable to update Windows installation of PowerFolder. Copy failed from "
                    + newPowerFolderJar + " to "
                    + powerfolderInstallationJar + ". " + e, e);
            return false;
        }
    }

    /**
     * Rewrites wrapper.conf from the properties loaded from it. It backs up the file first, then
     * sets the java command, the service names, the jar classpath entry and the extra JVM
     * arguments. Any exception during the rewrite is logged and leaves the file as it was after
     * the backup.
     */
    private void modifyWrapperConfig(String newPowerFolderJarName) {
        Properties props = loadWrapperConfig();
        Reject.ifNull(props, "Unable to modify wrapper.conf. File not found: "
            + getWrapperConfigFile());
        // Backup the config file
        Path backupTarget = getServiceDir().resolve("wrapper.conf.backup");
        try {
            PathUtils.copyFile(getWrapperConfigFile(), backupTarget);
        } catch (IOException e) {
            logSevere("Unable to create backup for wrapper.conf: "
                + backupTarget);
        }
        try {
        	// Insert java.exe java.command
            Path installationDir = WinUtils
                .getProgramInstallationPath(getController());
            // The bundled JRE of the program installation is used only if its java.exe exists.
            // Otherwise the command configured in the template stays.
            Path windowsJavaExe = installationDir != null
                ? installationDir.resolve("jre/bin/java.exe")
                : null;

            // Only change java.exe path, when it exists
            if (windowsJavaExe != null && Files.exists(windowsJavaExe)) {
                String wvalue = windowsJavaExe.toAbsolutePath().toString();
                // For example, C:\App\jre\bin\java.exe becomes C:/App/jre/bin/java, without the
                // extension and with forward slashes.
                wvalue = wvalue.replace(".exe", "").replace("\\", "/");
                props.put(WRAPPER_JAVA_COMMAND, wvalue);
            }

            // Insert service name, display name and descriptions
            if (getController().getDistribution() != null) {
                String n = getController().getDistribution().getName();
                String wvalue = getController().getDistribution()
                    .getBinaryName();
                props.put(WRAPPER_CONF_NTSERVICE_NAME, wvalue);
                props.put(WRAPPER_CONF_NTSERVICE_DISPLAYNAME, n);
                props.put(WRAPPER_CONF_NTSERVICE_DESCRIPTION, n
                    + " System Service");
            }

            // Insert updated PowerFolder.jar
            if (!StringUtils.isBlank(newPowerFolderJarName)) {
                props.put(WRAPPER_CONF_JAVA_CLASSPATH_2,
                    newPowerFolderJarName);
            }

            // Remaove old powerfolder properties, like -Dpf.log.foldername=...
            Set<String> keys = new TreeSet<>();
            Set<String> addProps = new TreeSet<>();
            for (String key : props.stringPropertyNames()) {
                if (!key.startsWith(WRAPPER_CONF_ADDITIONAL_PREFIX)) {
                    continue;
                }
                if (!props.getProperty(key).startsWith("-Dpf.")) {
                    addProps.add(props.getProperty(key));
                }
                keys.add(key);
            }
            // Preserve some important properties
            logFine("Extracted add props: " + addProps);
            // Each pf.* system property of this JVM becomes a -D argument, so the service starts
            // with the same pf settings as the current process.
            for (String propName : System.getProperties().stringPropertyNames())
            {
                if (!propName.startsWith("pf.")) {
                    continue;
                }
                String val = System.getProperty(propName);
                logFine("Adding add prop: " + propName + " = " + val);
                addProps.add("-D" + propName + '=' + val);
            }
            // Remove properties
            for (String key : keys) {
                props.remove(key);
            }

            // Insert new ones
            int i = 1;
            for (String prop : addProps) {
                String key = WRAPPER_CONF_ADDITIONAL_PREFIX + i;
                props.put(key, prop);
                i++;
            }

            // Update/overwrite the wrapper.conf config file.
            PropertiesUtil.saveConfig(getWrapperConfigFile(), props,
                "System Service wrapper config file");
        } catch (Exception e) {
            logSevere("Unable to modify wrapper config: "
                + getWrapperConfigFile());
        }
    }

    /**
     * Returns null when wrapper.conf is missing or cannot be parsed, and logs the reason;
     * modifyWrapperConfig passes that null to its Reject.ifNull check.
     */
    private Properties loadWrapperConfig() {
        Path wrapperConf = getWrapperConfigFile();
        if (Files.notExists(wrapperConf)) {
            logWarning("Unable to modify wrapper.conf. File not existing: "
                + wrapperConf);
            return null;
        }

        try (InputStream in = Files.newInputStream(wrapperConf)) {
            Properties props = new Properties();
            props.load(in);
            return props;
        } catch (Exception e) {
            logSevere("Unable to load wrapper config file: " + wrapperConf
                + ". " + e, e);
            return null;
        }
    }

    private static Path getWrapperConfigFile() {
        return getServiceDir().resolve("wrapper.conf");
    }

    /**
     * Installed only inside the service process. It logs a warning when automatic account folder
     * setup is configured, and otherwise does nothing with the invitation.
     */
    private class MyInvitationHandler implements InvitationHandler {


		public void gotInvitation(final Invitation invitation) {
            boolean restrictInvites = ConfigurationEntry.AUTO_SETUP_ACCOUNT_FOLDERS
                .getValueBoolean(getController());
            if (restrictInvites) {
                logWarning("Unable to auto accept invite");
                return;
            }
        }
    }

    private class SystemServiceAutoUpdateHandler implements UpdaterHandler {


		/**
		 * Periodic checks run only while the system service auto-update option is on.
		 */
		public boolean shouldCheckForNewVersion() {
            return ConfigurationProEntry.SYSTEM_SERVICE_AUTO_UPDATE
                .getValueBoolean(getController());
        }


		public void newReleaseAvailable(UpdaterEvent updaterEvent) {
            // Only the Windows installer URL is used, as a pointer to the release directory;
            // without one there is nothing to do.
            URL url = updaterEvent.getNewWindowsExeURL();
            if (url == null) {
                return;
            }
            try {
                // Update PowerFolder.jar only
                String windowsInstallerFile = url.toExternalForm();
                // The jar URL is the installer URL's directory plus a fixed jar name. For example,
                // dir/Setup.exe gives dir/ plus that name, and the fallback tries dir/webstart/
                // plus the same name.
                int lastSlash = windowsInstallerFile.lastIndexOf('/');
                String poFoJarFile = windowsInstallerFile.subSequence(0,
                    lastSlash + 1)
                    + "PowerFolder.jar";
                // Change to PowerFolder.jar && trigger download
                url = new URL(poFoJarFile);
                logWarning("New update available: " + url
                    + ". Triggered auto update.");
                Path downloadedFile = updaterEvent.getUpdater()
                    .download(url, null);

                if (downloadedFile == null) {
                    // Try other PowerFolder.jar url
                    poFoJarFile = windowsInstallerFile.subSequence(0,
                        lastSlash + 1)
                        + "webstart/PowerFolder.jar";
                    url = new URL(poFoJarFile);
                    downloadedFile = updaterEvent.getUpdater().download(url,
                        null);
                }

                if (downloadedFile == null) {
                    logSevere("Unable to download release jar file from "
                        + url);
                    return;
                }

                logWarning("Source jar: " + downloadedFile);

                // This is (finally) our new PowerFolder.jar
                Path newPowerFolderJar = installJarFile(downloadedFile, false);

                if (newPowerFolderJar == null) {
                    // EXIT, unable to retrieve file
                    return;
                }

                // The classpath entry is pointed at the installed name, which may be a numbered
                // copy, before the restart, so the restarted JVM loads the new jar.
                modifyWrapperConfig(newPowerFolderJar.getFileName().toString());

                // The desktop installation's jar is also updated, so both stay on the same
                // release; its result does not affect the restart.
                if (OSUtil.isWindowsSystem()) {
                    updateWindowsInstallation(newPowerFolderJar);
                }

                // Restarting the service
                WrapperManager.restart();
            } catch (Exception e) {
                logSevere("Error while auto updating system service. " + e, e);
            }
        }


		/**
		 * Nothing happens when no newer release exists.
		 */
		public void noNewReleaseAvailable(UpdaterEvent updaterEvent) {
        }
    }
}

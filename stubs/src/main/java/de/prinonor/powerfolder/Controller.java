// Stand-in for the host client's Controller: settings, my own node, the managers and one timer.
package de.prinonor.powerfolder;

import de.prinonor.powerfolder.clientserver.ServerClient;
import de.prinonor.powerfolder.disk.FolderRepository;
import de.prinonor.powerfolder.distribution.Distribution;
import de.prinonor.powerfolder.event.InvitationHandler;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.net.BroadcastManager;
import de.prinonor.powerfolder.net.IOProvider;
import de.prinonor.powerfolder.net.NodeManager;
import de.prinonor.powerfolder.net.ReconnectManager;
import de.prinonor.powerfolder.plugin.PluginManager;
import de.prinonor.powerfolder.transfer.TransferManager;
import de.prinonor.powerfolder.ui.UIController;
import de.prinonor.powerfolder.util.IdGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

public class Controller {

    private static final Logger LOG = Logger.getLogger(Controller.class.getName());
    private static Path miscFilesLocation = Paths.get("misc").toAbsolutePath();

    private final String configName;
    private final boolean uiEnabled;
    private final Properties config = new Properties();
    private final Timer timer = new Timer("Controller timer", true);
    private final Map<Object, TimerTask> scheduled = new ConcurrentHashMap<>();
    private final List<InvitationHandler> invitationHandlers = new CopyOnWriteArrayList<>();
    private final Member mySelf;
    private final ServerClient osClient;
    private final NodeManager nodeManager;
    private final ReconnectManager reconnectManager;
    private final IOProvider ioProvider;
    private final TransferManager transferManager = new TransferManager();
    private final BroadcastManager broadcastManager = new BroadcastManager();
    private final FolderRepository folderRepository;
    private final PluginManager pluginManager;
    private UIController uiController;
    private volatile boolean started;
    private volatile boolean shuttingDown;

    public Controller(String configName) {
        this(configName, false);
    }

    public Controller(String configName, boolean uiEnabled) {
        this.configName = configName;
        this.uiEnabled = uiEnabled;
        if (Files.exists(getConfigFile())) {
            try (InputStream in = Files.newInputStream(getConfigFile())) {
                config.load(in);
            } catch (IOException e) {
                LOG.warning("Unable to read " + getConfigFile() + ": " + e);
            }
        }
        if (config.getProperty("nodeid") == null) {
            config.setProperty("nodeid", IdGenerator.makeId());
            saveConfig();
        }
        mySelf = new Member(this, new MemberInfo(config.getProperty("nick",
            configName), config.getProperty("nodeid")));
        ioProvider = new IOProvider(this);
        nodeManager = new NodeManager(this);
        reconnectManager = new ReconnectManager(this);
        osClient = new ServerClient(this);
        folderRepository = new FolderRepository(this);
        pluginManager = new PluginManager(this);
    }

    /**
     * Loads the folders and the plug-ins (ProLoader first) and starts them, then the UI.
     */
    public void start() {
        if (uiEnabled) {
            uiController = new UIController(this);
        }
        folderRepository.start();
        pluginManager.start();
        started = true;
        if (uiController != null) {
            uiController.start();
        }
    }

    public void shutdown() {
        shuttingDown = true;
        pluginManager.shutdown();
        reconnectManager.shutdown();
        nodeManager.shutdown();
        timer.cancel();
        started = false;
    }

    // Settings *************************************************************

    public Properties getConfig() {
        return config;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigFilename() {
        return configName + ".config";
    }

    public Path getConfigFile() {
        return Paths.get(getConfigFilename()).toAbsolutePath();
    }

    public Path getConfigFolderFile() {
        return Paths.get(configName + "-Folder.config").toAbsolutePath();
    }

    public synchronized void saveConfig() {
        try (OutputStream out = Files.newOutputStream(getConfigFile())) {
            config.store(out, "Settings of " + configName);
        } catch (IOException e) {
            LOG.warning("Unable to save " + getConfigFile() + ": " + e);
        }
    }

    public Preferences getPreferences() {
        return Preferences.userNodeForPackage(Controller.class).node(configName);
    }

    public static Path getMiscFilesLocation() {
        return miscFilesLocation;
    }

    public static void setMiscFilesLocation(Path location) {
        miscFilesLocation = location;
    }

    public String getJARName() {
        return "Client.jar";
    }

    public Distribution getDistribution() {
        return null;
    }

    // State ****************************************************************

    public boolean isUIEnabled() {
        return uiEnabled;
    }

    public boolean isUIOpen() {
        return uiController != null && uiController.isStarted();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isShuttingDown() {
        return shuttingDown;
    }

    public boolean isLanOnly() {
        return Boolean.parseBoolean(config.getProperty("net.lanonly"));
    }

    // Timer ****************************************************************

    public void schedule(Runnable task, long delay) {
        timer.schedule(wrap(task), delay);
    }

    public void scheduleAndRepeat(Runnable task, long initialDelay, long period) {
        timer.schedule(wrap(task), initialDelay, period);
    }

    public void removeScheduled(Runnable task) {
        TimerTask timerTask = scheduled.remove(task);
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    private TimerTask wrap(Runnable task) {
        TimerTask timerTask = new TimerTask() {
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    LOG.severe("Scheduled task failed: " + e);
                }
            }
        };
        scheduled.put(task, timerTask);
        return timerTask;
    }

    // Parts ****************************************************************

    public Member getMySelf() {
        return mySelf;
    }

    public void addInvitationHandler(InvitationHandler handler) {
        invitationHandlers.add(handler);
    }

    public ServerClient getOSClient() {
        return osClient;
    }

    public NodeManager getNodeManager() {
        return nodeManager;
    }

    public ReconnectManager getReconnectManager() {
        return reconnectManager;
    }

    public IOProvider getIOProvider() {
        return ioProvider;
    }

    public TransferManager getTransferManager() {
        return transferManager;
    }

    public BroadcastManager getBroadcastManager() {
        return broadcastManager;
    }

    public FolderRepository getFolderRepository() {
        return folderRepository;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public UIController getUIController() {
        return uiController;
    }
}

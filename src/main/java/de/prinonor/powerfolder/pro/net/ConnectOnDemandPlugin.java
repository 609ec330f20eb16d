/*
 * Keeps network connections open only while local changes still need synchronizing, and drops them
 * once every folder reports full sync. Folder and repository listeners drive a three-value state.
 * Local file changes, joining members and new or moved folders call connectAndSync, which starts
 * the reconnect manager. Statistics updates, removals and departures call checkForDisconnect,
 * which moves the state to WAIT_FOR_CHANGES and schedules disconnect after a 20 second grace
 * period. A repeating PeriodicConnector reconnects so remote changes can arrive, and setSuspended
 * or connectAndKeep pins the state at CONNECT_AND_KEEP, which blocks any disconnect until
 * allowDisconnect runs.
 */
package de.prinonor.powerfolder.pro.net;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.clientserver.ServerClient;
import de.prinonor.powerfolder.disk.Folder;
import de.prinonor.powerfolder.event.FolderEvent;
import de.prinonor.powerfolder.event.FolderListener;
import de.prinonor.powerfolder.event.FolderMembershipEvent;
import de.prinonor.powerfolder.event.FolderMembershipListener;
import de.prinonor.powerfolder.event.FolderRepositoryAdapter;
import de.prinonor.powerfolder.event.FolderRepositoryEvent;
import de.prinonor.powerfolder.event.FolderRepositoryListener;
import de.prinonor.powerfolder.plugin.AbstractPFPlugin;
import de.prinonor.powerfolder.ui.preferences.PreferencesDialog;
import de.prinonor.powerfolder.util.Translation;
import de.prinonor.powerfolder.util.Waiter;

/**
 * Plugin which disconnects all connected members when all folders are
 * synchronized.
 */
public class ConnectOnDemandPlugin extends AbstractPFPlugin {

    /**
     * Grace period between finding full sync and disconnecting; a local change within it returns
     * the state to CONNECT_AND_SYNC, and the scheduled disconnect then does nothing.
     */
    private static final long DISCONNECT_DELAY_MS = 20000;

    /**
     * WAIT_FOR_CHANGES means a disconnect is pending or done, CONNECT_AND_SYNC keeps connecting
     * until checkForDisconnect finds every folder in sync, and CONNECT_AND_KEEP never disconnects.
     */
    private enum State {
        WAIT_FOR_CHANGES, CONNECT_AND_SYNC, CONNECT_AND_KEEP
    }

    private FolderRepositoryListener folderRepoListener;
    private MyFolderListener folderListener;

    private Runnable periodConnectTask;

    /**
     * Volatile because listener threads, scheduled tasks and UI callers all read and write it, and
     * checkForDisconnect reads it before taking its lock.
     */
    private volatile State state;
    /**
     * Serializes checkForDisconnect so that two concurrent checks cannot both schedule a
     * disconnect.
     */
    private Object disconnectCheckLock = new Object();

    public ConnectOnDemandPlugin(Controller controller) {
        super(controller);
    }

    public static ConnectOnDemandPlugin getInstance(Controller controller) {
        return (ConnectOnDemandPlugin) findPluginByClass(controller,
            ConnectOnDemandPlugin.class);
    }

    /**
     * Returns false without touching connections when the plugin is absent or disabled; otherwise
     * the result is whether the server client is connected when the call ends.
     */
    public static boolean setSuspended(Controller controller, boolean suspended)
    {
        ConnectOnDemandPlugin plugin = getInstance(controller);
        if (plugin == null) {
            return false;
        }
        if (!plugin.isEnabled()) {
            return false;
        }

        ServerClient osClient = controller.getOSClient();
        if (suspended) {
            // The state is pinned first so that no disconnect can run, then the server is marked
            // for an immediate connect and polled for up to 60 seconds.
            plugin.connectAndKeep();
            if (!osClient.isConnected()) {
                osClient.getServer().markForImmediateConnect();
                Waiter w = new Waiter(60 * 1000);
                while (!w.isTimeout() && !osClient.isConnected()) {
                    w.waitABit();
                }
            }
        } else {
            // Resuming only allows disconnects again; the returned value still reflects the
            // current server connection.
            plugin.allowDisconnect();
        }
        return osClient.isConnected();
    }

    @Override
    public String getDescription() {
        return Translation.get("exp.connect_on_demand.description");
    }

    @Override
    public String getName() {
        return Translation.get("exp.connect_on_demand.name");
    }

    @Override
    public void start() {
        // Both listeners are created before registration because the folder loop and the
        // repository listener hand out the same folderListener instance.
        folderRepoListener = new MyFolderRepoListener();
        folderListener = new MyFolderListener();
        // The plugin starts in CONNECT_AND_SYNC, so the startup check below can schedule the
        // disconnect if everything is already in sync.
        state = State.CONNECT_AND_SYNC;
        for (Folder folder : getController().getFolderRepository().getFolders(
            true))
        {
            folder.addFolderListener(folderListener);
            folder.addMembershipListener(folderListener);
        }
        getController().getFolderRepository().addFolderRepositoryListener(
            folderRepoListener);
        logWarning("Started");
        // Applies the stored interval, which also writes it back to the configuration.
        configurePeriodicConnect(ConfigurationProEntry.
                CONNECT_ON_DEMAND_PERIODIC_INTERVAL.getValueInt(getController()));
        // Do startup-check for disconnect
        checkForDisconnect();
        // After 10 seconds, if the reconnect manager is running and the plugin is not suspended, it
        // returns to CONNECT_AND_SYNC. This re-arms disconnect checking in case startup moved the
        // state to WAIT_FOR_CHANGES.
        getController().schedule(new StartupChecker(), 10000);
    }

    @Override
    public void stop() {
        if (periodConnectTask != null) {
            // The periodic task is cancelled first so that it cannot reconnect after the plugin
            // stops.
            getController().removeScheduled(periodConnectTask);
            periodConnectTask = null;
        }

        if (folderRepoListener != null) {
            getController().getFolderRepository().removeFolderRepositoryListener(
                folderRepoListener);
            folderRepoListener = null;
        }
        if (folderListener != null) {
            for (Folder folder : getController().getFolderRepository()
                    .getFolders(true))
            {
                folder.removeFolderListener(folderListener);
                folder.removeMembershipListener(folderListener);
            }
            folderListener = null;
        }
        // A disconnect still pending from the grace period, or the startup check, does nothing.
        state = State.CONNECT_AND_KEEP;
        // Starts reconnect manager if auto-connect is enabled
        if (!getController().isShuttingDown() && getController().isStarted()) {
            // disconnect shuts the reconnect manager down, so it is started again here when
            // auto-connect is on.
            if (ConfigurationEntry.AUTO_CONNECT.getValueBoolean(getController()))
            {
                getController().getReconnectManager().start();
            }
        }
    }

    @Override
    public boolean hasOptionsDialog() {
        return true;
    }

    @Override
    public void showOptionsDialog(PreferencesDialog dialog) {
        new ConnectOnDemandOptionsDialog(getController(), dialog.getDialog(),
                this).open();
    }

    public void configurePeriodicConnect(int periodicSeconds) {
        // Any earlier task is removed first, so repeated calls replace the schedule rather than
        // stack a second one.
        if (periodConnectTask != null) {
            getController().removeScheduled(periodConnectTask);
            periodConnectTask = null;
        }

        if (periodicSeconds <= 0) {
            // No reconnect periodically.
        } else {
            logWarning("Connecting every " + periodicSeconds
                + " seconds to check for remote changes");
            periodConnectTask = new PeriodicConnector();
            // Seconds become milliseconds for both the first delay and the period: 900 seconds
            // gives a first run after 900000 ms and then one every 900000 ms.
            getController().scheduleAndRepeat(periodConnectTask,
                1000L * periodicSeconds, 1000L * periodicSeconds);
        }
        // The value is stored even when it is zero or negative, so turning periodic connecting off
        // also persists.
        ConfigurationProEntry.CONNECT_ON_DEMAND_PERIODIC_INTERVAL.setValueInt(getController(), periodicSeconds);
    }
    
    public void connectAndKeep() {
        // The state is set before the reconnect manager starts, so a disconnect already scheduled
        // sees CONNECT_AND_KEEP and returns.
        state = State.CONNECT_AND_KEEP;
        logWarning("Start connecting and keeping connections");
        if (!getController().getReconnectManager().isStarted()) {
            getController().getReconnectManager().start();
        }
    }

    public void allowDisconnect() {
        // Leaving CONNECT_AND_KEEP and checking at once schedules the disconnect right away if
        // everything is already in sync.
        state = State.CONNECT_AND_SYNC;
        checkForDisconnect();
    }
    
    /**
     * Only a change of state logs and starts the reconnect manager. Repeated change events while
     * already syncing, or while suspended (keeping connections), return early.
     */
    private synchronized void connectAndSync() {
        if (state == State.CONNECT_AND_SYNC || state == State.CONNECT_AND_KEEP) {
            // Already active.
            return;
        }
        // From WAIT_FOR_CHANGES this in effect cancels a pending disconnect, because disconnect
        // returns on CONNECT_AND_SYNC; both methods synchronize on the plugin, so this switch and
        // a running disconnect do not interleave.
        state = State.CONNECT_AND_SYNC;
        logWarning("Start connecting to sync files");
        if (!getController().getReconnectManager().isStarted()) {
            getController().getReconnectManager().start();
        }
    }

    /**
     * Performs disconnect if all files are in sync.
     */
    private void checkForDisconnect() {
        // An unlocked fast path for frequent statistics events; the state is tested again under
        // the lock because another thread may have changed it in between.
        if (state == State.WAIT_FOR_CHANGES || state == State.CONNECT_AND_KEEP) {
            return;
        }
        synchronized (disconnectCheckLock) {
            if (state == State.WAIT_FOR_CHANGES
                    || state == State.CONNECT_AND_KEEP)
            {
                return;
            }

            boolean allInSync = true;
            for (Folder folder : getController().getFolderRepository()
                    .getFolders(true))
            {
                // A folder counts as in sync when its member count is one or its harmonized sync
                // percentage equals exactly 100; any value below 100 keeps connections open.
                boolean inSync = folder.getMembersCount() == 1
                    || folder.getStatistic().getHarmonizedSyncPercentage() == 100;
                if (!inSync) {
                    allInSync = false;
                    if (isWarning()) {
                        StringBuilder str = new StringBuilder();

                        str.append(folder
                            + " not in sync ("
                            + folder.getStatistic()
                                    .getHarmonizedSyncPercentage()
                            + "). Keep connecting. ");
                        for (Member member : folder.getMembersAsCollection()) {
                            str.append(member
                                + " = "
                                + folder.getStatistic()
                                        .getSyncPercentage(member));
                            str.append(", ");
                        }
                        logWarning(str.toString());
                    }
                    // The scan stops at the first folder that is out of sync, so the log names
                    // only that folder and its members.
                    break;
                }
            }
            // With no folders the loop never runs and allInSync stays true, so a disconnect is
            // scheduled.
            if (allInSync) {
                logWarning("All folders synchronized. Disconnecting in "
                    + (DISCONNECT_DELAY_MS / 1000) + "s");
                // The state changes before scheduling, so later checks return early and only one
                // disconnect is queued per sync round.
                state = State.WAIT_FOR_CHANGES;
                getController().schedule(new Runnable() {
                    public void run() {
                        disconnect();
                    }
                }, DISCONNECT_DELAY_MS);
            }
        }
    }

    /**
     * Does the disconnect
     */
    private synchronized void disconnect() {
        // Acts only if the state is still WAIT_FOR_CHANGES when the delay ends; any switch in
        // between turns this call into a no-op.
        if (state == State.CONNECT_AND_KEEP || state == State.CONNECT_AND_SYNC) {
            return;
        }
        logWarning("Disconnecting now");
        // The reconnect manager is stopped before each connected member is shut down;
        // connectAndSync and connectAndKeep start it again.
        getController().getReconnectManager().shutdown();

        for (Member member : getController().getNodeManager()
                .getNodesAsCollection())
        {
            if (member.isConnected()) {
                member.shutdown();
            }
        }
    }

    private class MyFolderListener implements FolderListener,
            FolderMembershipListener
    {

        public boolean fireInEventDispatchThread() {
            return false;
        }

        public void fileChanged(FolderEvent folderEvent) {
            // Changed file locally, reconnect
            connectAndSync();
        }

        public void filesDeleted(FolderEvent folderEvent) {
            connectAndSync();
        }

        public void remoteContentsChanged(FolderEvent folderEvent) {
            // This is from the remote !! Do not reconnect.
        }

        public void scanResultCommitted(FolderEvent folderEvent) {
            // Only scans that detected a change trigger reconnecting; a rescan that found nothing
            // leaves the state alone.
            if (folderEvent.getScanResult().isChangeDetected()) {
                connectAndSync();
            }
        }

        public void statisticsCalculated(FolderEvent folderEvent) {
            // If all folders are in sync disconnect
            checkForDisconnect();
        }

        public void syncProfileChanged(FolderEvent folderEvent) {
        }

        public void archiveSettingsChanged(FolderEvent folderEvent) {
        }

        public void archivePurged(FolderEvent folderEvent) {
        }

        /**
         * A member joining a folder resumes connecting, like a local change does.
         */
        public void memberJoined(FolderMembershipEvent folderMembershipEvent) {
            connectAndSync();
        }

        public void memberLeft(FolderMembershipEvent folderMembershipEvent) {
            // This is from the remote, do not reconnect
            checkForDisconnect();
        }
    }

    private class MyFolderRepoListener extends FolderRepositoryAdapter {
        @Override
        public boolean fireInEventDispatchThread() {
            return false;
        }

        @Override
        public void folderCreated(FolderRepositoryEvent e) {
            // Both listeners, as start() registers them on the folders present at start.
            e.getFolder().addFolderListener(folderListener);
            e.getFolder().addMembershipListener(folderListener);
            connectAndSync();
        }

        @Override
        public void folderRemoved(FolderRepositoryEvent e) {
            e.getFolder().removeFolderListener(folderListener);
            e.getFolder().removeMembershipListener(folderListener);
            checkForDisconnect();
        }

        @Override
        public void folderMoved(FolderRepositoryEvent e) {
            // Both listeners move from the old folder object to the new one, so events keep
            // arriving after the move.
            e.getOldFolder().removeFolderListener(folderListener);
            e.getOldFolder().removeMembershipListener(folderListener);
            e.getFolder().addFolderListener(folderListener);
            e.getFolder().addMembershipListener(folderListener);
            connectAndSync();
        }

        @Override
        public void maintenanceFinished(FolderRepositoryEvent e) {
            // Each finished maintenance run triggers another disconnect check.
            checkForDisconnect();
        }
    }

    private class StartupChecker implements Runnable {
        public void run() {
            if (state != State.CONNECT_AND_KEEP
                && getController().getReconnectManager().isStarted())
            {
                // Reconnect manager is active and not suspended, keep connecting until all is
                // synced
                state = State.CONNECT_AND_SYNC;
                checkForDisconnect();
            }
        }

    }

    private class PeriodicConnector implements Runnable {
        public void run() {
            // From WAIT_FOR_CHANGES this restarts the reconnect manager so remote changes can be
            // fetched, and the next statistics event checks again for disconnect; in the other two
            // states it does nothing.
            connectAndSync();
        }
    }
}

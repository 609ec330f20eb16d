// Stand-in for the host client's FolderRepository: the folders the settings name, created on start.
package de.prinonor.powerfolder.disk;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.event.FolderRepositoryEvent;
import de.prinonor.powerfolder.event.FolderRepositoryListener;
import de.prinonor.powerfolder.event.ListenerSupportFactory;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StringUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the folders. The settings name them as folder.1.name /
 * folder.1.dir, folder.2.name / folder.2.dir and so on; a relative directory
 * is taken from the working directory. Every folder.scan.seconds (default 10,
 * 0 = never) all folders scan their local files.
 */
public class FolderRepository extends PFComponent {

    private static final Pattern FOLDER_NAME_KEY = Pattern
        .compile("folder\\.(\\d{1,9})\\.name");
    private static final String SCAN_SECONDS_KEY = "folder.scan.seconds";
    private static final String DEFAULT_SCAN_SECONDS = "10";

    private final List<Folder> folders = new CopyOnWriteArrayList<Folder>();
    private final FolderRepositoryListener listenerSupport;
    private Runnable scanTask;

    public FolderRepository(Controller controller) {
        super(controller);
        listenerSupport = ListenerSupportFactory
            .createListenerSupport(FolderRepositoryListener.class);
    }

    /**
     * Creates the folders the settings name, with their directories if
     * missing, and starts the periodic scan.
     */
    public synchronized void start() {
        Properties config = getController().getConfig();
        SortedSet<Integer> indexes = new TreeSet<Integer>();
        for (String key : config.stringPropertyNames()) {
            Matcher matcher = FOLDER_NAME_KEY.matcher(key);
            if (matcher.matches()) {
                indexes.add(Integer.valueOf(matcher.group(1)));
            }
        }
        for (int n : indexes) {
            String name = config.getProperty("folder." + n + ".name");
            String dir = config.getProperty("folder." + n + ".dir");
            if (StringUtils.isBlank(name) || StringUtils.isBlank(dir)) {
                logWarning("Folder " + n
                    + " not created: name or directory missing in settings");
                continue;
            }
            createFolder(name.trim(), Paths.get(dir.trim()));
        }
        logInfo("Started with " + folders.size() + " folder(s)");

        int scanSeconds = Integer.parseInt(config.getProperty(SCAN_SECONDS_KEY,
            DEFAULT_SCAN_SECONDS).trim());
        if (scanSeconds > 0 && scanTask == null) {
            scanTask = new Runnable() {
                public void run() {
                    for (Folder folder : folders) {
                        try {
                            folder.scanLocalFiles();
                        } catch (RuntimeException e) {
                            logSevere("Scan of " + folder + " failed. " + e, e);
                        }
                    }
                }
            };
            getController().scheduleAndRepeat(scanTask, 1000L * scanSeconds,
                1000L * scanSeconds);
        }
    }

    /**
     * Stops the periodic scan.
     */
    public synchronized void shutdown() {
        if (scanTask != null) {
            getController().removeScheduled(scanTask);
            scanTask = null;
        }
    }

    public Collection<Folder> getFolders() {
        return new ArrayList<Folder>(folders);
    }

    /**
     * @param includeMetaFolders
     *            makes no difference: the stand-in has no meta folders.
     */
    public Collection<Folder> getFolders(boolean includeMetaFolders) {
        return getFolders();
    }

    /**
     * Creates the folder and its directory and fires folderCreated.
     *
     * @return the folder, null if the name is taken or the directory could not
     *         be created.
     */
    public synchronized Folder addFolder(String name, Path localBase) {
        Reject.ifNull(localBase, "Local base is null");
        Reject.ifTrue(StringUtils.isBlank(name), "Name is blank");
        return createFolder(name, localBase);
    }

    public void addFolderRepositoryListener(FolderRepositoryListener listener)
    {
        ListenerSupportFactory.addListener(listenerSupport, listener);
    }

    public void removeFolderRepositoryListener(
        FolderRepositoryListener listener)
    {
        ListenerSupportFactory.removeListener(listenerSupport, listener);
    }

    void fireMaintenanceFinished(Folder folder) {
        listenerSupport.maintenanceFinished(new FolderRepositoryEvent(this,
            folder));
    }

    private Folder createFolder(String name, Path localBase) {
        for (Folder folder : folders) {
            if (folder.getName().equals(name)) {
                logWarning("Folder " + name + " exists already");
                return null;
            }
        }
        Path dir = localBase.toAbsolutePath().normalize();
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            logSevere("Unable to create folder " + name + " at " + dir + ". "
                + e, e);
            return null;
        }
        Folder folder = new Folder(getController(), name, dir);
        folder.scanLocalFiles();
        folders.add(folder);
        logFine("Created folder " + folder + " at " + dir);
        listenerSupport.folderCreated(new FolderRepositoryEvent(this, folder));
        return folder;
    }
}

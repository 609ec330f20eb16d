// Stand-in for the host client's Folder: a plain local folder with the members the plug-in calls.
package de.prinonor.powerfolder.disk;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.event.FolderEvent;
import de.prinonor.powerfolder.event.FolderListener;
import de.prinonor.powerfolder.event.FolderMembershipEvent;
import de.prinonor.powerfolder.event.FolderMembershipListener;
import de.prinonor.powerfolder.event.ListenerSupportFactory;
import de.prinonor.powerfolder.util.Reject;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A folder: a name, a local directory, the members that share it and the
 * files the last scan of the directory found.
 */
public class Folder extends PFComponent {

    /**
     * Name of the directory inside the folder that holds the file archive.
     * Scans and the local size leave it out.
     */
    public static final String ARCHIVE_DIR_NAME = ".archive";

    private final String name;
    private final Path localBase;
    private final FileArchiver archiver;
    private final FolderStatistic statistic;

    /**
     * Members by id, guarded by itself.
     */
    private final Map<String, Member> members = new LinkedHashMap<String, Member>();

    /**
     * The files the scans found by relative name, deleted ones included until
     * maintainFolderDB removes them. Guarded by itself.
     */
    private final Map<String, FileInfo> knownFiles = new HashMap<String, FileInfo>();

    private final FolderListener folderListenerSupport;
    private final FolderMembershipListener membershipListenerSupport;

    /**
     * The folder starts with myself as its only member.
     */
    public Folder(Controller controller, String name, Path localBase) {
        super(controller);
        Reject.ifNull(name, "Name is null");
        Reject.ifNull(localBase, "Local base is null");
        this.name = name;
        this.localBase = localBase;
        archiver = new FileArchiver(this, localBase.resolve(ARCHIVE_DIR_NAME));
        statistic = new FolderStatistic(this);
        folderListenerSupport = ListenerSupportFactory
            .createListenerSupport(FolderListener.class);
        membershipListenerSupport = ListenerSupportFactory
            .createListenerSupport(FolderMembershipListener.class);
        Member mySelf = controller.getMySelf();
        if (mySelf != null) {
            members.put(mySelf.getId(), mySelf);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * @return the name shown to the user; the same as the name here.
     */
    public String getLocalizedName() {
        return name;
    }

    public FileArchiver getFileArchiver() {
        return archiver;
    }

    public FolderStatistic getStatistic() {
        return statistic;
    }

    // Members ****************************************************************

    public Collection<Member> getMembersAsCollection() {
        synchronized (members) {
            return new ArrayList<Member>(members.values());
        }
    }

    public int getMembersCount() {
        synchronized (members) {
            return members.size();
        }
    }

    public boolean hasMember(Member member) {
        synchronized (members) {
            return members.containsKey(member.getId());
        }
    }

    /**
     * Adds the member and fires memberJoined.
     *
     * @return false if it was a member already.
     */
    public boolean join(Member member) {
        Reject.ifNull(member, "Member is null");
        synchronized (members) {
            if (members.containsKey(member.getId())) {
                return false;
            }
            members.put(member.getId(), member);
        }
        logFine(member + " joined " + this);
        membershipListenerSupport.memberJoined(new FolderMembershipEvent(
            this, member));
        return true;
    }

    /**
     * Removes the member and fires memberLeft.
     *
     * @return false if it was no member.
     */
    public boolean remove(Member member) {
        Reject.ifNull(member, "Member is null");
        synchronized (members) {
            if (members.remove(member.getId()) == null) {
                return false;
            }
        }
        statistic.memberLeft(member);
        logFine(member + " left " + this);
        membershipListenerSupport.memberLeft(new FolderMembershipEvent(this,
            member));
        return true;
    }

    // Local files ************************************************************

    /**
     * @return the files the last scan found, without deleted ones, sorted by
     *         relative name.
     */
    public List<FileInfo> getKnownFiles() {
        List<FileInfo> files = new ArrayList<FileInfo>();
        synchronized (knownFiles) {
            for (FileInfo file : knownFiles.values()) {
                if (!file.isDeleted()) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new Comparator<FileInfo>() {
            public int compare(FileInfo o1, FileInfo o2) {
                return o1.getRelativeName().compareTo(o2.getRelativeName());
            }
        });
        return files;
    }

    /**
     * Scans the local directory against the files known from the last scan.
     * Fires fileChanged for each new or changed file, filesDeleted for the
     * files gone, scanResultCommitted and statisticsCalculated.
     *
     * @return the result, null if the directory could not be read.
     */
    public ScanResult scanLocalFiles() {
        List<FileInfo> newFiles = new ArrayList<FileInfo>();
        List<FileInfo> changedFiles = new ArrayList<FileInfo>();
        List<FileInfo> deletedFiles = new ArrayList<FileInfo>();
        synchronized (knownFiles) {
            Map<String, FileInfo> found;
            try {
                found = readLocalFiles();
            } catch (IOException e) {
                logWarning("Unable to scan " + localBase + ". " + e, e);
                return null;
            }
            for (FileInfo file : found.values()) {
                FileInfo known = knownFiles.get(file.getRelativeName());
                if (known == null || known.isDeleted()) {
                    newFiles.add(file);
                } else if (!known.isSameVersion(file)) {
                    changedFiles.add(file);
                }
            }
            long now = System.currentTimeMillis();
            for (FileInfo known : knownFiles.values()) {
                if (!known.isDeleted()
                    && !found.containsKey(known.getRelativeName()))
                {
                    deletedFiles.add(new FileInfo(known.getRelativeName(),
                        known.getSize(), now, true));
                }
            }
            knownFiles.putAll(found);
            for (FileInfo deleted : deletedFiles) {
                knownFiles.put(deleted.getRelativeName(), deleted);
            }
        }
        ScanResult result = new ScanResult(newFiles, changedFiles,
            deletedFiles);
        if (isFine()) {
            logFine("Scanned " + this + ": " + result);
        }

        for (int i = 0; i < newFiles.size() + changedFiles.size(); i++) {
            folderListenerSupport.fileChanged(new FolderEvent(this));
        }
        if (!deletedFiles.isEmpty()) {
            folderListenerSupport.filesDeleted(new FolderEvent(this));
        }
        folderListenerSupport.scanResultCommitted(new FolderEvent(this, result));
        if (result.isChangeDetected()) {
            // The other members do not have the new versions yet.
            statistic.localFilesChanged();
        }
        fireStatisticsCalculated();
        return result;
    }

    /**
     * Removes the deleted files found before the given time from the files
     * known, then tells the repository the maintenance finished.
     *
     * @param removeBefore
     *            time in ms
     */
    public void maintainFolderDB(long removeBefore) {
        int removed = 0;
        synchronized (knownFiles) {
            for (Iterator<FileInfo> it = knownFiles.values().iterator(); it
                .hasNext();)
            {
                FileInfo file = it.next();
                if (file.isDeleted()
                    && file.getModifiedDate().getTime() < removeBefore)
                {
                    it.remove();
                    removed++;
                }
            }
        }
        logFine("Maintained " + this + ": removed " + removed
            + " deleted file(s)");
        FolderRepository repository = getController().getFolderRepository();
        if (repository != null) {
            repository.fireMaintenanceFinished(this);
        }
    }

    /**
     * @return the regular files in the local directory, the archive left out.
     */
    Map<String, FileInfo> readLocalFiles() throws IOException {
        final Map<String, FileInfo> files = new HashMap<String, FileInfo>();
        if (Files.notExists(localBase)) {
            return files;
        }
        final Path archiveDir = archiver.getArchiveDirectory();
        Files.walkFileTree(localBase, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult preVisitDirectory(Path dir,
                BasicFileAttributes attrs)
            {
                return dir.equals(archiveDir)
                    ? FileVisitResult.SKIP_SUBTREE
                    : FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(Path file,
                BasicFileAttributes attrs)
            {
                if (attrs.isRegularFile()) {
                    String relativeName = localBase.relativize(file)
                        .toString().replace(File.separatorChar, '/');
                    files.put(relativeName, new FileInfo(relativeName, attrs
                        .size(), attrs.lastModifiedTime().toMillis(), false));
                }
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFileFailed(Path file, IOException exc)
            {
                logWarning("Unable to read " + file + ". " + exc);
                return FileVisitResult.CONTINUE;
            }
        });
        return files;
    }

    // Listeners **************************************************************

    public void addFolderListener(FolderListener listener) {
        ListenerSupportFactory.addListener(folderListenerSupport, listener);
    }

    public void removeFolderListener(FolderListener listener) {
        ListenerSupportFactory.removeListener(folderListenerSupport, listener);
    }

    public void addMembershipListener(FolderMembershipListener listener) {
        ListenerSupportFactory.addListener(membershipListenerSupport,
            listener);
    }

    public void removeMembershipListener(FolderMembershipListener listener) {
        ListenerSupportFactory.removeListener(membershipListenerSupport,
            listener);
    }

    void fireStatisticsCalculated() {
        folderListenerSupport.statisticsCalculated(new FolderEvent(this));
    }

    void fireArchivePurged() {
        folderListenerSupport.archivePurged(new FolderEvent(this));
    }

    @Override
    public String toString() {
        return name;
    }
}

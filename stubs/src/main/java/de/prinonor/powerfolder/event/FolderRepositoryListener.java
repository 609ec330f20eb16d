// Stand-in for the host client's FolderRepositoryListener: folders created, removed, moved and maintained.
package de.prinonor.powerfolder.event;

public interface FolderRepositoryListener extends CoreListener {

    void folderCreated(FolderRepositoryEvent e);

    void folderRemoved(FolderRepositoryEvent e);

    /**
     * The folder got a new local directory; the event holds the old and the new folder.
     */
    void folderMoved(FolderRepositoryEvent e);

    /**
     * The database of a folder was maintained.
     */
    void maintenanceFinished(FolderRepositoryEvent e);
}

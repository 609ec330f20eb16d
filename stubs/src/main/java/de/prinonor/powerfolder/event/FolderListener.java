// Stand-in for the host client's FolderListener: the folder events the stand-in Folder fires.
package de.prinonor.powerfolder.event;

public interface FolderListener extends CoreListener {

    /**
     * A local file was added or changed, found by a scan.
     */
    void fileChanged(FolderEvent folderEvent);

    /**
     * Local files were deleted, found by a scan.
     */
    void filesDeleted(FolderEvent folderEvent);

    /**
     * A scan of the local files finished; its result is in the event.
     */
    void scanResultCommitted(FolderEvent folderEvent);

    /**
     * The folder statistic was calculated again.
     */
    void statisticsCalculated(FolderEvent folderEvent);

    /**
     * Old versions were removed from the file archive.
     */
    void archivePurged(FolderEvent folderEvent);
}

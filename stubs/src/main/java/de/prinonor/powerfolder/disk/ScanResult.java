// Stand-in for the host client's ScanResult: what one scan of a folder's local files found.
package de.prinonor.powerfolder.disk;

import java.util.List;

public class ScanResult {

    private final List<FileInfo> newFiles;
    private final List<FileInfo> changedFiles;
    private final List<FileInfo> deletedFiles;

    public ScanResult(List<FileInfo> newFiles, List<FileInfo> changedFiles,
        List<FileInfo> deletedFiles)
    {
        this.newFiles = newFiles;
        this.changedFiles = changedFiles;
        this.deletedFiles = deletedFiles;
    }

    /**
     * @return true if the scan found new, changed or deleted files.
     */
    public boolean isChangeDetected() {
        return !newFiles.isEmpty() || !changedFiles.isEmpty()
            || !deletedFiles.isEmpty();
    }

    @Override
    public String toString() {
        return "ScanResult: " + newFiles.size() + " new, "
            + changedFiles.size() + " changed, " + deletedFiles.size()
            + " deleted";
    }
}

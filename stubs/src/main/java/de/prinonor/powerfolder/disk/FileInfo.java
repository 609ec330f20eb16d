// Stand-in for the host client's FileInfo: one file a folder knows, by its path relative to the folder.
package de.prinonor.powerfolder.disk;

import java.util.Date;

public class FileInfo {

    private final String relativeName;
    private final long size;
    private final long lastModified;
    private final boolean deleted;

    /**
     * @param relativeName
     *            path relative to the folder's directory, '/' separated
     * @param lastModified
     *            modification time in ms; for deleted files the time the
     *            deletion was found
     */
    public FileInfo(String relativeName, long size, long lastModified,
        boolean deleted)
    {
        this.relativeName = relativeName;
        this.size = size;
        this.lastModified = lastModified;
        this.deleted = deleted;
    }

    public String getRelativeName() {
        return relativeName;
    }

    public long getSize() {
        return size;
    }

    public Date getModifiedDate() {
        return new Date(lastModified);
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * @return true if this is the same file in the same version (size and
     *         modification time) and neither is deleted.
     */
    boolean isSameVersion(FileInfo other) {
        return other != null && !deleted && !other.deleted
            && relativeName.equals(other.relativeName) && size == other.size
            && lastModified == other.lastModified;
    }

    @Override
    public String toString() {
        return relativeName + (deleted ? " (deleted)" : "");
    }
}

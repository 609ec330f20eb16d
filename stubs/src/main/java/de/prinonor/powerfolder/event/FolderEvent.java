// Stand-in for the host client's FolderEvent: what happened in a folder's local files, statistic or archive.
package de.prinonor.powerfolder.event;

import de.prinonor.powerfolder.disk.FileInfo;
import de.prinonor.powerfolder.disk.Folder;
import de.prinonor.powerfolder.disk.ScanResult;

import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;

public class FolderEvent extends EventObject {

    private final ScanResult scanResult;
    private final Collection<FileInfo> files;

    public FolderEvent(Folder source) {
        this(source, null, Collections.<FileInfo> emptyList());
    }

    public FolderEvent(Folder source, ScanResult scanResult) {
        this(source, scanResult, Collections.<FileInfo> emptyList());
    }

    public FolderEvent(Folder source, Collection<FileInfo> files) {
        this(source, null, files);
    }

    private FolderEvent(Folder source, ScanResult scanResult,
        Collection<FileInfo> files)
    {
        super(source);
        this.scanResult = scanResult;
        this.files = Collections.unmodifiableCollection(files);
    }

    public Folder getFolder() {
        return (Folder) getSource();
    }

    /**
     * @return the committed scan result, null for events that are not about a scan.
     */
    public ScanResult getScanResult() {
        return scanResult;
    }

    /**
     * @return the files the event is about, empty if none.
     */
    public Collection<FileInfo> getFiles() {
        return files;
    }
}

// Stand-in for the host client's FolderEvent: what happened in a folder's local files, statistic or archive.
package de.prinonor.powerfolder.event;

import de.prinonor.powerfolder.disk.Folder;
import de.prinonor.powerfolder.disk.ScanResult;

import java.util.EventObject;

public class FolderEvent extends EventObject {

    private final ScanResult scanResult;

    public FolderEvent(Folder source) {
        this(source, null);
    }

    public FolderEvent(Folder source, ScanResult scanResult) {
        super(source);
        this.scanResult = scanResult;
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
}

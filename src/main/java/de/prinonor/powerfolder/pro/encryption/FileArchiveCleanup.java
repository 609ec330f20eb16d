package de.prinonor.powerfolder.pro.encryption;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.disk.Folder;

import java.util.Calendar;
import java.util.Date;

/**
 * Remove old file archive entries of specific folders on specific devices.
 */
public class FileArchiveCleanup extends PFComponent {
    /**
     * Matched case-insensitively against each folder's localized name; only the first folder in
     * the repository that matches is cleaned.
     */
    private static String[] FOLDERNAMES = {"Daten-Firma-28.02.2017",
        "DOKU_Kunden_Muster", "IZ IT-Strategie", "Vermietungen",
        "SampleIT", "Datensicherung Warenwirtschaft"
    };
    /**
     * Matched case-insensitively against this node's own nick; any other device does nothing in
     * run().
     */
    private static String[] DEVICENAMES = {"station-kasse",
        "sr105", "sr004", "nb-jw", "nb06", "dlip-sm-ws007", "wpc-r2942374", "user-pc"
    };
    public FileArchiveCleanup(Controller controller) {
        super(controller);
    }
    
    /**
     * Does nothing unless this device and at least one folder match. Archive entries older than
     * the cutoff are removed, then the folder database is maintained with the same cutoff in
     * milliseconds.
     */
    public void run() {
        if (!isAffected()) {
            // Not on right node => RETURN
            return;
        }
        Folder folder = getAffectedFolder();
        if (folder == null) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        // April has 30 days and a lenient Calendar rolls day 31 over, so the cutoff is midnight of
        // 1 May 2017, local time. Milliseconds are not reset and keep the value from getInstance().
        cal.set(2017, Calendar.APRIL, 31, 0, 0, 0);
        Date date = cal.getTime();
        folder.getFileArchiver().cleanupOldArchiveFiles(date);
        folder.maintainFolderDB(date.getTime());
    }

    private boolean isAffected() {
        //check device
        for (String deviceName : DEVICENAMES) {
            if (deviceName.equalsIgnoreCase(getMySelf().getNick())) {
                return true;
            }
        }
        return false;
    }

    private Folder getAffectedFolder() {
        for (Folder folder : getController().getFolderRepository()
            .getFolders()) {
            if (isAffectedFolder(folder)) {
                return folder;
            }
        }
        return null;
    }
    

    private boolean isAffectedFolder(Folder folder) {
        //check local name
        for (String folderName : FOLDERNAMES) {
            if (folderName.equalsIgnoreCase(folder.getLocalizedName())) {
                return true;
            }
        }
        return false;
    }
}

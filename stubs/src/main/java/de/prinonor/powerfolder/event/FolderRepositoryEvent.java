// Stand-in for the host client's FolderRepositoryEvent: a folder of the repository that changed.
package de.prinonor.powerfolder.event;

import de.prinonor.powerfolder.disk.Folder;
import de.prinonor.powerfolder.disk.FolderRepository;

import java.util.EventObject;

public class FolderRepositoryEvent extends EventObject {

    private final Folder folder;
    private final Folder oldFolder;

    public FolderRepositoryEvent(FolderRepository source, Folder folder) {
        this(source, null, folder);
    }

    public FolderRepositoryEvent(FolderRepository source, Folder oldFolder,
        Folder folder)
    {
        super(source);
        this.oldFolder = oldFolder;
        this.folder = folder;
    }

    public Folder getFolder() {
        return folder;
    }

    /**
     * @return the folder before it was moved, null for events other than a move.
     */
    public Folder getOldFolder() {
        return oldFolder;
    }
}

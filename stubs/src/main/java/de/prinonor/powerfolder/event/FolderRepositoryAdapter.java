// Stand-in for the host client's FolderRepositoryAdapter: a FolderRepositoryListener that does nothing.
package de.prinonor.powerfolder.event;

public abstract class FolderRepositoryAdapter implements
    FolderRepositoryListener
{

    public void folderCreated(FolderRepositoryEvent e) {
    }

    public void folderRemoved(FolderRepositoryEvent e) {
    }

    public void folderMoved(FolderRepositoryEvent e) {
    }

    public void maintenanceFinished(FolderRepositoryEvent e) {
    }
}

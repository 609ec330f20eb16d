// Stand-in for the host client's FolderMembershipListener: members joining and leaving a folder.
package de.prinonor.powerfolder.event;

public interface FolderMembershipListener extends CoreListener {

    void memberJoined(FolderMembershipEvent folderEvent);

    void memberLeft(FolderMembershipEvent folderEvent);
}

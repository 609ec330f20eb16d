// Stand-in for the host client's FolderMembershipEvent: a member joined or left a folder.
package de.prinonor.powerfolder.event;

import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.disk.Folder;

import java.util.EventObject;

public class FolderMembershipEvent extends EventObject {

    private final Member member;

    public FolderMembershipEvent(Folder source, Member member) {
        super(source);
        this.member = member;
    }

    public Folder getFolder() {
        return (Folder) getSource();
    }

    public Member getMember() {
        return member;
    }
}

// Stand-in for the host client's InvitationHandler: told of folder invitations.
package de.prinonor.powerfolder.event;

import de.prinonor.powerfolder.message.Invitation;

public interface InvitationHandler {

    void gotInvitation(Invitation invitation);
}

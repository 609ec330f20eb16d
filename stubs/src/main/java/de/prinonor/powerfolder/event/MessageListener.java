// Stand-in for the host client's MessageListener: hears of messages that arrive from a node.
package de.prinonor.powerfolder.event;

import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.message.Message;

public interface MessageListener {

    void handleMessage(Member source, Message message);
}

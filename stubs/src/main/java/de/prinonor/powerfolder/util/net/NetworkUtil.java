// Stand-in for the host client's NetworkUtil: address checks and socket set-up.
package de.prinonor.powerfolder.util.net;

import de.prinonor.powerfolder.Controller;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class NetworkUtil {

    private static final int SOCKET_TIMEOUT = 30000;

    public static boolean isNullIP(InetAddress address) {
        return address.isAnyLocalAddress();
    }

    public static void setupSocket(UDTSocket socket, InetSocketAddress address,
        Controller controller)
    {
        socket.setSoTimeout(SOCKET_TIMEOUT);
    }
}

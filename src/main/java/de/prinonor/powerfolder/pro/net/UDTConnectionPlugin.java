/*
 * Plugin that opens UDTConnectionListeners from the network settings when started and shuts them
 * all down when stopped. Ports come either from a random bind or from the comma-separated NET_PORT
 * list, with each port tried on every configured bind address. The first listener in the list
 * becomes this node's advertised connect address. getInstance lets other components, such as the
 * connection factory, find this plugin to check whether UDT is available.
 */
package de.prinonor.powerfolder.pro.net;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.net.ConnectionException;
import de.prinonor.powerfolder.plugin.AbstractPFPlugin;
import de.prinonor.powerfolder.util.Translation;

import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plugin that facillitates the UDT connection&listener system
 */
public class UDTConnectionPlugin extends AbstractPFPlugin {

    private List<UDTConnectionListener> listeners = new CopyOnWriteArrayList<UDTConnectionListener>();

    public UDTConnectionPlugin(Controller controller) {
        super(controller);
    }

    @Override
    public String getName() {
        return Translation.get("exp.udt_connections.name");
    }

    @Override
    public String getDescription() {
        return Translation.get("exp.udt_connections.description");
    }

    public static UDTConnectionPlugin getInstance(Controller controller) {
        return (UDTConnectionPlugin) findPluginByClass(controller, UDTConnectionPlugin.class);
    }

    @Override
    public void start() {
        initializeListenerOnLocalPort();
    }

    @Override
    public void stop() {
        // Shuts down every listener, then empties the list so that a later start begins with none;
        // copy-on-write iteration runs over a snapshot.
        for (UDTConnectionListener listener : listeners) {
            listener.shutdown();
        }
        listeners.clear();
    }

    /**
     * Initializes the listener on the specified port
     * 
     * @return true if the listener was created correctly.
     */
    private boolean initializeListenerOnLocalPort() {
        // Random binding ignores NET_PORT entirely.
        if (ConfigurationEntry.NET_BIND_RANDOM_PORT
            .getValueBoolean(getController()))
        {
            bindRandomPort();
        } else {
            String allPorts = ConfigurationEntry.NET_PORT.getValue(getController());
            // "0" disables the UDT listener. A missing setting becomes "-1", which
            // UDTConnectionListener turns into its default port 1337.
            if ("0".equals(allPorts)) {
                logWarning("Not opening connection listener. (port=0)");
                return true;
            }
            if (allPorts == null) {
                allPorts = "-1";
            }
            int listenerPort;

            // Each comma-separated entry is parsed and tried on every bind address, so NET_PORT
            // "7000,7001" with two bind addresses makes four attempts. Unparsable entries are
            // logged and skipped.
            StringTokenizer nizer = new StringTokenizer(allPorts, ",");
            while (nizer.hasMoreElements()) {
                String pString = (String) nizer.nextElement();
                try {
                    listenerPort = Integer.parseInt(pString);

                    String[] bindAddresses = ConfigurationEntry.NET_BIND_ADDRESS
                        .getValueArray(getController());
                    for (String address : bindAddresses) {
                        boolean successful = openListener(address,
                            listenerPort);
                        // The connect address is set only when this success makes the list size 1,
                        // so later ports and addresses never overwrite it. If earlier attempts
                        // failed, the next success still counts as the first.
                        if (successful && listeners.size() == 1) {
                            // Set my connect address, just the first.
                            getController().getMySelf().getInfo()
                                .setConnectAddress(
                                    listeners.get(0).getAddress());
                        }
                        
                        if (!successful) {
                            logSevere("Couldn't bind to UDT port " + listenerPort);
                        }
                    }
                } catch (NumberFormatException e) {
                    logFine("Unable to read listener port ('" + pString
                        + "') from config");
                }
            }

            // Binding nothing at all is only logged; the method still returns true.
            if (listeners.isEmpty()) {
                logSevere("Couldn't bind to UDT ports: " + allPorts);
            }
        }

        return true;
    }

    /**
     * Bind to a random port.
     */
    private void bindRandomPort() {
        // Bind to random port!
        String[] bindAddresses = ConfigurationEntry.NET_BIND_ADDRESS
            .getValueArray(getController());
        for (String address : bindAddresses) {
            // Passing 0 lets the socket pick a free port.
            if (openListener(address, 0)) {
                // Sets the connect address to the first listener in the list, not necessarily the
                // one just opened, so with several bind addresses it stays on the first.
                Member myself = getController().getNodeManager().getMySelf();
                // Update my info!
                if (!listeners.isEmpty()) {
                    myself.getInfo().setConnectAddress(
                        listeners.get(0).getAddress());
                }
            } else {
                logSevere("failed to open random UDT port!!!");
            }
        }
    }

    /**
     * Opens a listener on the given interface address and port. If that fails
     * on a specific interface, retries without binding to it.
     * 
     * @param address
     *            the interface address to bind to or null
     * @param port
     *            the port, negative for the default port
     * @return true if the listener was started.
     */
    private boolean openListener(String address, int port) {
        // Tries at most twice: once on the given interface and, if that throws, once more with
        // address null, which binds on all interfaces. A failure with no interface returns false.
        // A listener whose start failed has already shut itself down and is never added to the
        // list.
        boolean successful = false;
        while (true) {
            try {
                UDTConnectionListener tl = new UDTConnectionListener(
                    getController(), port, address);
                tl.start();
                listeners.add(tl);
                successful = true;
                break;
            } catch (ConnectionException e) {
                if (address != null) {
                    logSevere("This could've been caused by a binding error on "
                        + "the interface... Retrying without binding");
                    address = null;
                    continue;
                }

                break;
            }
        }
        return successful;
    }

}

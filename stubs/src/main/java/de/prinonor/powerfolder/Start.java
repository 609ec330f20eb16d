// Stand-in for the host client's start: creates the Controller for a config, which loads ProLoader and the listed plug-ins.
package de.prinonor.powerfolder;

import java.util.Arrays;
import java.util.List;

public class Start {

    /**
     * Usage: Start [--console] [configName]
     */
    public static void main(String[] args) throws InterruptedException {
        List<String> arguments = Arrays.asList(args);
        boolean console = arguments.contains("--console");
        String configName = arguments.stream().filter(a -> !a.startsWith("--"))
            .findFirst().orElse("Client");
        Controller controller = new Controller(configName, !console);
        Runtime.getRuntime().addShutdownHook(new Thread(controller::shutdown));
        controller.start();
        if (console) {
            Thread.currentThread().join();
        }
    }
}

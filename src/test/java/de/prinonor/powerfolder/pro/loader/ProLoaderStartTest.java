/*
 * Starts a controller without a licence key and checks what the start leaves behind. The node
 * manager stays stopped. The encryption and HTTP connection plug-ins are enabled, while the UDT,
 * file list writer and connect-on-demand plug-ins are not. A key file named after the config is
 * written into the temp folder, and the config saved on disk lists BC among its plug-ins. Standard
 * error is captured so the test can wait up to 10 s for the licence message, and then it checks
 * that networking is still down.
 */
package de.prinonor.powerfolder.pro.loader;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.pro.encryption.EncryptionPlugin;
import de.prinonor.powerfolder.pro.filelist.FileListWriter;
import de.prinonor.powerfolder.pro.net.ConnectOnDemandPlugin;
import de.prinonor.powerfolder.pro.net.UDTConnectionPlugin;
import de.prinonor.powerfolder.pro.relay.HTTPConnectionPlugin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start in console mode without a licence key, as the host loads ProLoader.
 */
class ProLoaderStartTest {

    @TempDir
    Path misc;

    @Test
    void startWithoutKeyInstallsPluginsAndKeepsNetworkingDown() throws Exception {
        // Set before the controller is built, so that the .mykey file checked below is written
        // into this test's own temp folder.
        Controller.setMiscFilesLocation(misc);
        // The real stream is kept so the finally block can put it back.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, so the polling loop below can see
        // the message as soon as it is printed.
        System.setErr(new PrintStream(captured, true));
        // The nanoTime suffix gives each run a config name no earlier run in the same JVM used.
        Controller controller = new Controller("start-" + System.nanoTime());
        try {
            controller.start();

            // Checked right after start: without a key the node manager is never started.
            assertFalse(controller.getNodeManager().isStarted());
            assertTrue(controller.getPluginManager().isEnabled(
                EncryptionPlugin.getInstance(controller)));
            assertTrue(controller.getPluginManager().isEnabled(
                HTTPConnectionPlugin.getInstance(controller)));
            assertFalse(controller.getPluginManager().isEnabled(
                UDTConnectionPlugin.getInstance(controller)));
            assertFalse(controller.getPluginManager().isEnabled(
                FileListWriter.getInstance(controller)));
            assertFalse(controller.getPluginManager().isEnabled(
                ConnectOnDemandPlugin.getInstance(controller)));
            assertTrue(Files.exists(misc.resolve(controller.getConfigName() + ".mykey")));

            // The properties are read back from the file, so the assertion proves the plug-in list
            // was saved and not only held in memory.
            Properties saved = new Properties();
            try (var in = Files.newInputStream(controller.getConfigFile())) {
                saved.load(in);
            }
            assertTrue(saved.getProperty(ConfigurationEntry.PLUGINS.getConfigKey())
                .contains("de.prinonor.powerfolder.BC"));

            // The message can appear after start() returns, so the buffer is polled every 100 ms
            // until the text shows up or 10 s pass.
            long deadline = System.currentTimeMillis() + 10000;
            while (!captured.toString().contains("No valid license key found.")
                && System.currentTimeMillis() < deadline)
            {
                Thread.sleep(100);
            }
            // Asserted again because the loop also ends on timeout.
            assertTrue(captured.toString().contains("No valid license key found."));
            // Checked a second time after the message, so no later step of the start brought
            // networking up in the meantime.
            assertFalse(controller.getNodeManager().isStarted());
        } finally {
            // Restored before shutdown, even when an assertion failed, so later output goes to the
            // real stream.
            System.setErr(err);
            controller.shutdown();
        }
    }
}

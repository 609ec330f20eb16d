/*
 * Builds two loopback nodes, each configured with one folder named "shared" in its own
 * subdirectory, connects b to a, joins b's member into a's folder and enables IJ on a. The test
 * then drives the cycle by hand. Reporting 100 % sync for b must stop a's reconnect manager and
 * drop the connection. A file written into a's folder must bring both back. After connectAndKeep,
 * a further change and a new full sync must leave the connection up for 22 s. The 30 s and 22 s
 * windows are both longer than the 20 s delay, so each outcome is judged after that delay has run
 * out.
 */
package de.prinonor.powerfolder.pro.net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.IJ;
import de.prinonor.powerfolder.Member;
import de.prinonor.powerfolder.disk.Folder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Two nodes on loopback sharing a folder; node a runs connect on demand. The plug-in waits 20 s
 * between finding all in sync and disconnecting, and offers no member to shorten that, so this
 * is the one test that waits for it (and, suspended, for no disconnect).
 */
class ConnectOnDemandPluginTest {

    @TempDir
    Path dir;
    private Controller a;
    private Controller b;

    /**
     * Gives each node a unique config name, a free port (whose port + 10000 is free too) and a
     * loopback bind. The folder.1 properties define the single folder "shared" in dir/name, so a
     * and b sync between dir/a and dir/b. The folder repository, node manager and reconnect
     * manager are started in that order after all settings are made.
     */
    private Controller node(String name) throws Exception {
        Controller controller = new Controller(name + "-" + System.nanoTime());
        ConfigurationEntry.NET_PORT.setValue(controller, EncryptedConnectionTest.freePort());
        ConfigurationEntry.NET_BIND_ADDRESS.setValue(controller, "127.0.0.1");
        controller.getConfig().setProperty("folder.1.name", "shared");
        controller.getConfig().setProperty("folder.1.dir",
            dir.resolve(name).toString());
        // A 1 s scan lets the files written by the test be noticed well inside the 10 s and 3 s
        // windows below.
        controller.getConfig().setProperty("folder.scan.seconds", "1");
        controller.getFolderRepository().start();
        controller.getNodeManager().start();
        controller.getReconnectManager().start();
        return controller;
    }

    @AfterEach
    void shutdown() {
        a.shutdown();
        b.shutdown();
    }

    @Test
    void disconnectsWhenInSyncAndReconnectsOnLocalChange() throws Exception {
        // Must come before the nodes are built, since their key files go there.
        Controller.setMiscFilesLocation(dir.resolve("misc"));
        a = node("a");
        b = node("b");
        b.getNodeManager().connect(a.getMySelf().getInfo());
        Member bAtA = a.getNodeManager().getNode(b.getMySelf().getInfo(), false);
        Folder folder = a.getFolderRepository().getFolders().iterator().next();
        // Makes b a member of a's folder, so the sync percentage set for b below counts for that
        // folder.
        folder.join(bAtA);
        a.getPluginManager().setEnabled(new IJ(a), true);

        // Full sync for b is reported by hand instead of by a real sync, which starts the
        // plug-in's wait before disconnecting.
        folder.getStatistic().setSyncPercentage(bAtA, 100);

        // Both must hold: the reconnect manager stopped and b's member disconnected.
        assertTrue(waitFor(() -> !a.getReconnectManager().isStarted()
            && !bAtA.isConnected(), 30000));

        // A local change in a's folder, seen by the 1 s scan, must restart the reconnect manager
        // and reconnect b within 10 s.
        Files.write(dir.resolve("a").resolve("new.txt"), new byte[]{1, 2, 3});

        assertTrue(waitFor(() -> a.getReconnectManager().isStarted()
            && bAtA.isConnected(), 10000));

        // Suspended, a local change and all in sync again keep the connection.
        ConnectOnDemandPlugin.getInstance(a).connectAndKeep();
        Files.write(dir.resolve("a").resolve("other.txt"), new byte[]{4});
        // Three seconds, longer than the 1 s scan interval, so the change is seen before sync is
        // reported full again.
        Thread.sleep(3000);
        folder.getStatistic().setSyncPercentage(bAtA, 100);
        // waitFor returns false when the condition never held, so a false result over 22 s shows
        // that no disconnect happened after the 20 s delay.
        assertFalse(waitFor(() -> !bAtA.isConnected(), 22000));
    }

    /**
     * Polls the condition every 100 ms and returns true as soon as it holds, so an already-true
     * condition returns without sleeping. It returns false only when a check made after the
     * deadline still fails, so the last check can come up to about 100 ms past the timeout.
     */
    private static boolean waitFor(BooleanSupplier condition, long timeout)
        throws InterruptedException
    {
        long deadline = System.currentTimeMillis() + timeout;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(100);
        }
        return true;
    }
}

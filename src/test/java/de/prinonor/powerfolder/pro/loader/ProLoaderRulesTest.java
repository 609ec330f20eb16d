/*
 * Creates ProLoaders on fresh Controllers and disables them in the plug-in manager at once, then
 * sets licence key fields directly to check the rules derived from them. These cover the user
 * limit and enterprise status, the space limit against folder size, the server-key validator, the
 * loading of an invalid key file, and a refused auto switch. The last test starts three encrypted
 * nodes, two of them under the same key. It checks that one node's abuse checker sees only the
 * node sharing its key, and sees nothing after reset and stop. Every Controller created goes into
 * a list that is shut down after each test.
 */
package de.prinonor.powerfolder.pro.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionTest;

import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ProLoader's licence rules, the abuse checker and the auto switch, driven directly behind the
 * licence check.
 */
class ProLoaderRulesTest {

    @TempDir
    Path dir;
    private final List<Controller> nodes = new ArrayList<>();

    @AfterEach
    void shutdown() {
        nodes.forEach(Controller::shutdown);
    }

    /**
     * Registers the loader with the plug-in manager as disabled, so the tests work on its key
     * without enabling it.
     */
    private ProLoader loader() {
        Controller controller = new Controller("rules-" + System.nanoTime());
        nodes.add(controller);
        ProLoader proLoader = new ProLoader(controller);
        controller.getPluginManager().setEnabled(proLoader, false);
        return proLoader;
    }

    @Test
    void userLimitFollowsSettingOverKey() {
        ProLoader proLoader = loader();
        proLoader.getLicenseKey().setnUsers(60);
        proLoader.getLicenseKey().setncomputers(1);
        // With 60 users on the key and no setting, the limit is on and the count comes from the
        // key; 60 users on one computer counts as enterprise.
        assertTrue(proLoader.isUserLimited());
        assertEquals(60, proLoader.getNUsers());
        assertTrue(proLoader.isEnterprise());

        // A setting of zero turns the user limit off and takes precedence over the key's 60.
        ConfigurationProEntry.LICENSE_LIMIT_USER.setValue(proLoader.getController(), "0");
        assertFalse(proLoader.isUserLimited());
        assertEquals(0, proLoader.getNUsers());

        // Ten users on one computer are not enterprise, but the same ten on two computers are.
        proLoader.getLicenseKey().setnUsers(10);
        assertFalse(proLoader.isEnterprise());
        proLoader.getLicenseKey().setncomputers(2);
        assertTrue(proLoader.isEnterprise());
    }

    @Test
    void limitHitAgainstFolderSize() throws Exception {
        ProLoader proLoader = loader();
        Path folderDir = Files.createDirectories(dir.resolve("folder"));
        try (RandomAccessFile sparse = new RandomAccessFile(
            folderDir.resolve("big.bin").toFile(), "rw"))
        {
            // Sets the length to one byte past 1 GiB without writing data, giving a folder just
            // over 1 GB.
            sparse.setLength(1024L * 1024 * 1024 + 1);
        }
        proLoader.getController().getFolderRepository().addFolder("big", folderDir);

        // Zero GB means no limit, 1 GB is exceeded by the extra byte, and 2 GB is not exceeded.
        proLoader.getLicenseKey().setGbSpace(0);
        assertFalse(proLoader.isLimitHit());
        proLoader.getLicenseKey().setGbSpace(1);
        assertTrue(proLoader.isLimitHit());
        proLoader.getLicenseKey().setGbSpace(2);
        assertFalse(proLoader.isLimitHit());
    }

    @Test
    void validatorMatchesServerKeyRequirement() {
        ProLoader proLoader = loader();
        LicenseKey key = new LicenseKey();
        key.setValid(true);
        key.setType(LicenseKey.Type.SERVER);
        // A valid SERVER key passes only when a server key is required; a PRO key then fails, an
        // invalid key fails either way, and null fails.
        assertFalse(proLoader.isValid(key));
        proLoader.setRequiresServerKey(true);
        assertTrue(proLoader.isValid(key));
        key.setType(LicenseKey.Type.PRO);
        assertFalse(proLoader.isValid(key));
        key.setValid(false);
        proLoader.setRequiresServerKey(false);
        assertFalse(proLoader.isValid(key));
        assertFalse(proLoader.isValid(null));
    }

    @Test
    void invalidKeyFileIsReadAndNotUsed() throws Exception {
        ProLoader proLoader = loader();
        Controller controller = proLoader.getController();
        // Gives the settings a known key so it can be checked unchanged after the invalid file has
        // been found.
        ConfigurationProEntry.LICENSE_KEY.setValue(controller, "settings-key");
        // The file is written in the working directory, where the search is expected to find it,
        // and is deleted in finally.
        Path file = Paths.get("invalid-" + System.nanoTime() + ".key");
        Files.writeString(file, LicenseKeyFactoryTest.contents(
            LicenseKeyFactoryTest.keyWithWrongChecksum("2020-01-01", "2099-12-31")));
        try {
            assertFalse(proLoader.searchAndLoadLicenseKeyFile());
        } finally {
            Files.delete(file);
        }
        assertEquals("settings-key", ConfigurationProEntry.LICENSE_KEY.getValue(controller));
    }

    @Test
    void switchLicenseIsRefusedByTheServer() {
        ProLoader proLoader = loader();
        Controller controller = proLoader.getController();
        proLoader.getLicenseKey().setLicenseKey("old-key");
        ConfigurationProEntry.LICENSE_SERVICE_USERNAME.setValue(controller, "service");
        // With a service username set, the switch is refused; with auto switch turned off it is
        // refused too, and the key stays unchanged.
        assertFalse(proLoader.switchLicenseIfPossible());
        ConfigurationProEntry.LICENSE_AUTO_SWITCH.setValue(controller, false);
        assertFalse(proLoader.switchLicenseIfPossible());
        assertEquals("old-key", proLoader.getLicenseKey().getLicenseKey());
    }

    @Test
    void abuseCheckerCountsNodesUnderTheSameKey() throws Exception {
        Controller.setMiscFilesLocation(dir);
        Controller a = EncryptedConnectionTest.node("a", EncryptionPolicy.REQUIRED);
        Controller b = EncryptedConnectionTest.node("b", EncryptionPolicy.REQUIRED);
        Controller c = EncryptedConnectionTest.node("c", EncryptionPolicy.REQUIRED);
        nodes.addAll(List.of(a, b, c));
        LicenseKeyAbuseChecker checkerA = startChecker(a, "same-key");
        startChecker(b, "same-key");
        startChecker(c, "other-key");

        b.getNodeManager().connect(a.getMySelf().getInfo());
        c.getNodeManager().connect(a.getMySelf().getInfo());
        // Polls every 50 ms, for up to ten seconds, until A's checker reports any node.
        long deadline = System.currentTimeMillis() + 10000;
        while (checkerA.getNodesWithNameKey().isEmpty()
            && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(50);
        }
        // An extra wait so that a late report from C would show up before the test asserts that
        // only B is listed.
        Thread.sleep(300);
        assertEquals(List.of(b.getMySelf().getInfo()),
            new ArrayList<>(checkerA.getNodesWithNameKey()));

        // reset clears the list; after stop, B reconnecting is not counted.
        checkerA.reset();
        assertTrue(checkerA.getNodesWithNameKey().isEmpty());
        checkerA.stop();
        // Shuts down B's node for A so that the next connect call builds a new connection.
        b.getNodeManager().getNode(a.getMySelf().getInfo(), false).shutdown();
        b.getNodeManager().connect(a.getMySelf().getInfo());
        Thread.sleep(300);
        assertTrue(checkerA.getNodesWithNameKey().isEmpty());
    }

    /**
     * Gives each node its own disabled ProLoader with the given key and starts that loader's abuse
     * checker.
     */
    private static LicenseKeyAbuseChecker startChecker(Controller controller, String key) {
        ProLoader proLoader = new ProLoader(controller);
        controller.getPluginManager().setEnabled(proLoader, false);
        proLoader.getLicenseKey().setLicenseKey(key);
        proLoader.getLicenseKeyAbuseChecker().start();
        return proLoader.getLicenseKeyAbuseChecker();
    }
}

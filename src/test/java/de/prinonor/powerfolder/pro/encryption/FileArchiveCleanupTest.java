/*
 * Builds a folder whose archive holds an old and a current version of one file, then writes a
 * config naming the node and that folder. It starts the folder repository and enables the plug-in
 * on it. The two tests differ only in the nick and check which archive versions survive the
 * cleanup that runs when the plug-in is enabled.
 */
package de.prinonor.powerfolder.pro.encryption;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.BC;
import de.prinonor.powerfolder.Controller;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The archive cleanup the encryption plug-in runs on start, on a node named in the settings with
 * one listed folder whose archive holds a version from 2016 and one from now.
 */
class FileArchiveCleanupTest {

    @TempDir
    Path dir;
    private Controller controller;
    private Path oldVersion;
    private Path newVersion;

    /**
     * Order matters: the misc location and archive files must exist before the Controller reads
     * the config and the plug-in runs its cleanup.
     */
    private void startEncryptionOn(String nick) throws Exception {
        Controller.setMiscFilesLocation(dir.resolve("misc"));
        Path folderDir = dir.resolve("SampleIT");
        oldVersion = folderDir.resolve(".archive/docs/report.txt_K_1");
        newVersion = folderDir.resolve(".archive/docs/report.txt_K_2");
        Files.createDirectories(oldVersion.getParent());
        Files.write(oldVersion, new byte[]{1});
        Files.write(newVersion, new byte[]{2});
        // Only the old version gets a past modification time; the new one keeps the time it was
        // written, so only the old one is old enough to be removed.
        Files.setLastModifiedTime(oldVersion,
            FileTime.from(Instant.parse("2016-06-01T12:00:00Z")));

        // The nanoTime suffix gives each run its own config file in the working directory.
        String configName = "cleanup-" + System.nanoTime();
        Properties config = new Properties();
        config.setProperty("nick", nick);
        config.setProperty("folder.1.name", "sampleit");
        config.setProperty("folder.1.dir", folderDir.toString());
        config.setProperty("folder.scan.seconds", "0");
        try (OutputStream out = Files.newOutputStream(Paths.get(configName
            + ".config")))
        {
            config.store(out, null);
        }
        controller = new Controller(configName);
        controller.getFolderRepository().start();
        controller.getPluginManager().setEnabled(new BC(controller), true);
    }

    @AfterEach
    void shutdown() {
        controller.shutdown();
    }

    @Test
    void listedDeviceRemovesOldArchiveEntriesOfListedFolder() throws Exception {
        // With this nick the old version is expected to be gone and the new one kept.
        startEncryptionOn("NB06");

        assertFalse(Files.exists(oldVersion));
        assertTrue(Files.exists(newVersion));
    }

    @Test
    void otherDeviceKeepsArchive() throws Exception {
        // A nick that is not among the listed ones leaves both versions in place.
        startEncryptionOn("nb07");

        assertTrue(Files.exists(oldVersion));
        assertTrue(Files.exists(newVersion));
    }
}

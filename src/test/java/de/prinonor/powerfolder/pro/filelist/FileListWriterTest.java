/*
 * Starts a node with one folder, enables the file-list plug-in and shuts the node down, twice with
 * the same config name, then reads the CSV from the misc folder. Expects one header, and the two
 * files' rows written on each start and appended rather than rewritten.
 */
package de.prinonor.powerfolder.pro.filelist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.DE;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file-list writer enabled on a node with one folder from the settings, then on the node
 * started again.
 */
class FileListWriterTest {

    @TempDir
    Path dir;

    /**
     * Shutdown sits in finally so a failing start still releases the node before the second run.
     */
    private static void startWithWriter(String configName, Path folderDir) {
        Controller controller = new Controller(configName);
        try {
            controller.getConfig().setProperty("folder.1.name", "Team");
            controller.getConfig().setProperty("folder.1.dir",
                folderDir.toString());
            controller.getConfig().setProperty("folder.scan.seconds", "0");
            // The repository is started first so the folder is loaded by the time the plug-in is
            // enabled.
            controller.getFolderRepository().start();
            controller.getPluginManager().setEnabled(new DE(controller), true);
        } finally {
            controller.shutdown();
        }
    }

    @Test
    void writesListToMiscFolderAndAppendsOnRestart() throws Exception {
        Path misc = dir.resolve("misc");
        Controller.setMiscFilesLocation(misc);
        Path folderDir = dir.resolve("team");
        Files.createDirectories(folderDir.resolve("sub"));
        Files.write(folderDir.resolve("a.txt"), new byte[3]);
        Files.write(folderDir.resolve("sub/b.txt"), new byte[5]);
        String configName = "filelist-" + System.nanoTime();

        startWithWriter(configName, folderDir);
        startWithWriter(configName, folderDir);

        List<String> lines = Files.readAllLines(misc.resolve(
            "filelist-Team.csv"));
        // One header plus two rows per start: 1 + 2 + 2 = 5.
        assertEquals(5, lines.size());
        assertEquals("Path;Size;Last modified", lines.get(0));
        assertEquals(lines.subList(1, 3), lines.subList(3, 5));
        // The last column holds a modification time that is not fixed, so each row is cut at its
        // last semicolon before path and size are compared; sizes 3 and 5 match the bytes written.
        assertEquals(Arrays.asList("a.txt;3", "sub/b.txt;5"), Arrays.asList(
            lines.get(1).substring(0, lines.get(1).lastIndexOf(';')),
            lines.get(2).substring(0, lines.get(2).lastIndexOf(';'))));
    }
}

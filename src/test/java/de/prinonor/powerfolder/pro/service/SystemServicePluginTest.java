/*
 * Enables FG on a new controller and expects it to switch itself back off at once. The refusal
 * must also be saved: the config file written to disk must list FG's class name in
 * plugins.disabled. The test is skipped on Windows.
 */
package de.prinonor.powerfolder.pro.service;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.FG;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.DisabledOnOs;
import org.junit.jupiter.api.condition.OS;
import org.junit.jupiter.api.io.TempDir;

/**
 * The system service plug-in enabled by hand where it is not supported.
 */
class SystemServicePluginTest {

    @TempDir
    Path misc;

    @Test
    @DisabledOnOs(OS.WINDOWS)
    void enabledOnUnsupportedSystemDisablesItselfAndSaves() throws Exception {
        Controller.setMiscFilesLocation(misc);
        Controller controller = new Controller("service-" + System.nanoTime());
        try {
            FG plugin = new FG(controller);

            // setEnabled returns with FG already disabled again, as the next line asserts.
            controller.getPluginManager().setEnabled(plugin, true);

            assertFalse(plugin.isEnabled());
            Properties saved = new Properties();
            try (InputStream in = Files.newInputStream(controller
                .getConfigFile()))
            {
                saved.load(in);
            }
            // plugins.disabled is a comma-separated list; splitting it and matching whole entries
            // keeps a longer class name that merely contains FG's name from counting.
            assertTrue(Arrays.asList(saved.getProperty("plugins.disabled")
                .split(",")).contains(FG.class.getName()));
        } finally {
            controller.shutdown();
        }
    }
}

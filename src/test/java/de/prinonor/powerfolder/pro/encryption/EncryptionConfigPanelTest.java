package de.prinonor.powerfolder.pro.encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionTest;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JSlider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The encryption options dialog without its window: slider positions to policies, saved on OK.
 */
class EncryptionConfigPanelTest {

    @TempDir
    Path misc;
    private Controller controller;

    @AfterEach
    void shutdown() {
        controller.shutdown();
    }

    @Test
    void sliderSetsPoliciesAndOkSavesThem() throws Exception {
        Controller.setMiscFilesLocation(misc);
        controller = EncryptedConnectionTest.node("options", EncryptionPolicy.NOT_REQUIRED);
        EncryptionPlugin plugin = EncryptionPlugin.getInstance(controller);
        EncryptionConfigPanel dialog = new EncryptionConfigPanel(controller, plugin);
        Container content = dialog.getContent();
        JButton ok = find((Container) dialog.getButtonBar(), JButton.class);
        JSlider slider = find(content, JSlider.class);

        assertPolicies(plugin, slider, ok, 100, EncryptionPolicy.REQUIRED,
            EncryptionPolicy.REQUIRED);
        assertPolicies(plugin, slider, ok, 50, EncryptionPolicy.NOT_REQUIRED,
            EncryptionPolicy.REQUIRED);
        find(content, JCheckBox.class).doClick();
        assertPolicies(plugin, slider, ok, 0, EncryptionPolicy.NOT_REQUIRED,
            EncryptionPolicy.PREFERRED);

        Properties saved = new Properties();
        try (InputStream in = Files.newInputStream(controller.getConfigFile())) {
            saved.load(in);
        }
        assertEquals("PREFERRED", saved.getProperty("encryption.policy.inet"));
        assertEquals("false", saved.getProperty("encryption.auto.accept.friends"));
    }

    private static void assertPolicies(EncryptionPlugin plugin, JSlider slider, JButton ok,
        int value, EncryptionPolicy lan, EncryptionPolicy inet)
    {
        slider.setValue(value);
        ok.doClick();
        assertEquals(lan, plugin.getLANEncyptionPolicy(), "LAN at " + value);
        assertEquals(inet, plugin.getInetEncryptionPolicy(), "Internet at " + value);
    }

    private static <T extends Component> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}

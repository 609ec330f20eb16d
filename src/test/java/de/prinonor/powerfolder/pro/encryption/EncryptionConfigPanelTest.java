/*
 * Starts two nodes that do not require encryption and connects the peer to the options node. It
 * then drives the options dialog's slider and OK button without a window by searching its
 * component tree. Each slider position is applied with OK and checked against the plug-in's LAN
 * and Internet policies, with the checkbox clicked once between the middle and the low position.
 * Afterwards the saved config file is read back, and a further OK click checks that saving does
 * not start a stopped node manager.
 */
package de.prinonor.powerfolder.pro.encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.light.MemberInfo;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionTest;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;
import java.net.InetSocketAddress;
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
 * The encryption options dialog without its window: slider positions to policies, saved on OK,
 * which restarts only a running node manager.
 */
class EncryptionConfigPanelTest {

    /**
     * JUnit creates a fresh directory for each test; it becomes the misc files location before any
     * node is created.
     */
    @TempDir
    Path misc;
    private Controller controller;

    private Controller peer;

    /**
     * Shuts down both nodes so they do not outlive the test.
     */
    @AfterEach
    void shutdown() {
        controller.shutdown();
        peer.shutdown();
    }

    @Test
    void sliderSetsPoliciesAndOkSavesThem() throws Exception {
        // Must be set before the nodes are created so their files land in the temporary directory.
        Controller.setMiscFilesLocation(misc);
        controller = EncryptedConnectionTest.node("options", EncryptionPolicy.NOT_REQUIRED);
        peer = EncryptedConnectionTest.node("peer", EncryptionPolicy.NOT_REQUIRED);
        MemberInfo options = controller.getMySelf().getInfo();
        // Kept so the test can check that the node still listens on the same address after OK was
        // clicked.
        InetSocketAddress address = options.getConnectAddress();
        peer.getNodeManager().connect(options);
        EncryptionPlugin plugin = EncryptionPlugin.getInstance(controller);
        EncryptionConfigPanel dialog = new EncryptionConfigPanel(controller, plugin);
        Container content = dialog.getContent();
        // The OK button lives in the button bar, not in the content, so it is searched separately;
        // the first JButton found there is taken as OK.
        JButton ok = find((Container) dialog.getButtonBar(), JButton.class);
        JSlider slider = find(content, JSlider.class);

        // Expected mapping: at 100 both LAN and Internet are REQUIRED, at 50 only the Internet
        // stays REQUIRED, and at 0 the Internet drops to PREFERRED.
        assertPolicies(plugin, slider, ok, 100, EncryptionPolicy.REQUIRED,
            EncryptionPolicy.REQUIRED);
        assertPolicies(plugin, slider, ok, 50, EncryptionPolicy.NOT_REQUIRED,
            EncryptionPolicy.REQUIRED);
        // Clicks the first checkbox found once; the saved settings below show auto-accept of
        // friends as false afterwards.
        find(content, JCheckBox.class).doClick();
        assertPolicies(plugin, slider, ok, 0, EncryptionPolicy.NOT_REQUIRED,
            EncryptionPolicy.PREFERRED);

        Properties saved = new Properties();
        try (InputStream in = Files.newInputStream(controller.getConfigFile())) {
            saved.load(in);
        }
        // The last OK saved the low slider position, so the Internet policy key holds PREFERRED.
        assertEquals("PREFERRED", saved.getProperty("encryption.policy.inet"));
        assertEquals("false", saved.getProperty("encryption.auto.accept.friends"));

        // A running node manager is restarted on its port; a stopped one stays stopped.
        assertTrue(peer.getNodeManager().connect(options).isConnected());
        assertEquals(address, options.getConnectAddress());
        // Stopping the manager before clicking OK checks that saving leaves a stopped manager
        // stopped.
        controller.getNodeManager().shutdown();
        ok.doClick();
        assertFalse(controller.getNodeManager().isStarted());
    }

    private static void assertPolicies(EncryptionPlugin plugin, JSlider slider, JButton ok,
        int value, EncryptionPolicy lan, EncryptionPolicy inet)
    {
        slider.setValue(value);
        ok.doClick();
        assertEquals(lan, plugin.getLANEncyptionPolicy(), "LAN at " + value);
        assertEquals(inet, plugin.getInetEncryptionPolicy(), "Internet at " + value);
    }

    /**
     * Depth-first search that returns the first component of the type in child order, descending
     * into nested containers, or null if there is none.
     */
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

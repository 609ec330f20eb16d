/*
 * Drives ActivationPanel without a window, using an ActivationModel built on the controller, a
 * ProLoader and the OS client. The first test runs a login through the wizard on the Swing thread.
 * It waits for the worker page to show the unable-to-login label and then clicks try again to get
 * back to the login page. The other tests set the model values and read hasNext after each change.
 * find searches the component tree for a label or button by its text key.
 */
package de.prinonor.powerfolder.pro.ui.loader;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.pro.loader.ProLoader;
import de.prinonor.powerfolder.pro.net.EncryptedConnectionTest;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jwf.Wizard;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The activation wizard driven without a window: the refused login, and when Next is enabled.
 * Texts are Translation keys.
 */
class ActivationWizardTest {

    @TempDir
    Path misc;
    private Controller controller;
    private ActivationModel model;

    @BeforeEach
    void setUp() {
        Controller.setMiscFilesLocation(misc);
        controller = new Controller("activation-" + System.nanoTime());
        // A new controller and model are made for each test, so values set in one test do not
        // reach another.
        model = new ActivationModel(controller, new ProLoader(controller),
            controller.getOSClient());
    }

    @AfterEach
    void shutdown() {
        controller.shutdown();
    }

    @Test
    void refusedLoginShowsUnableToLoginAndTryAgainGoesBack() throws Exception {
        // With a display the wizard is a modal dialog and open() would block.
        ActivationPanel login = new ActivationPanel(controller, model, null);
        // A one-element array carries the page container out of the lambda run on the Swing
        // thread.
        Container[] pages = new Container[1];
        // All Swing work runs through invokeAndWait on the event thread, and the test waits for it
        // to finish.
        SwingUtilities.invokeAndWait(() -> {
            new Wizard(null, "wizard").open(login);
            // The parent of the login panel is the wizard's page container; its first child is the
            // page on show, which the later assertions read.
            pages[0] = login.getParent();
            model.getUsernameModel().setValue("user");
            model.getPasswordModel().setValue("secret");
            // next() starts the login with these credentials, and the worker page replaces the
            // login page.
            login.getWizard().next();
        });
        assertTrue(pages[0].getComponent(0) instanceof ActivationWorkerPanel);

        JLabel status = null;
        // The refusal arrives later, so the label is searched on the Swing thread every 100 ms, up
        // to 100 times (10 s).
        for (int i = 0; i < 100 && status == null; i++) {
            Thread.sleep(100);
            JLabel[] found = new JLabel[1];
            SwingUtilities.invokeAndWait(() -> found[0] = findLabel(pages[0],
                "wizard.activation.unable_to_login"));
            status = found[0];
        }
        assertNotNull(status, "unable to login not shown");
        // findLabel returns null when the label is absent, and the call on null then fails the
        // test.
        assertTrue(findLabel(pages[0], "general.proxy_settings").isVisible());

        JLabel tryAgain = findLabel(pages[0], "wizard.activation.try_again");
        SwingUtilities.invokeAndWait(() -> {
            // The label is not a button and no window dispatches events, so each of its mouse
            // listeners is called directly with a single-click event.
            for (MouseListener l : tryAgain.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(tryAgain, MouseEvent.MOUSE_CLICKED, 0, 0, 1,
                    1, 1, false));
            }
        });
        // assertSame requires the very same login panel instance back as the first child.
        assertSame(login, pages[0].getComponent(0));
    }

    @Test
    void nextForLoginNeedsUserAndPassword() throws Exception {
        // The login form holds the server chooser and the IdP chooser at once.
        ConfigurationEntry.SERVER_CONNECTION_URLS.setValue(controller,
            "one=http://127.0.0.1/one;two=http://127.0.0.1/two");
        // The feed URL uses a free port with nothing listening on it.
        ConfigurationEntry.SERVER_IDP_DISCO_FEED_URL.setValue(controller,
            "http://127.0.0.1:" + EncryptedConnectionTest.freePort() + "/feed");
        ActivationPanel panel = new ActivationPanel(controller, model, null);
        panel.display();
        // Worked through: a blank " " username with password "pw" gives false, "user" with "pw"
        // gives true, and "user" with an empty password gives false.
        model.getUsernameModel().setValue(" ");
        model.getPasswordModel().setValue("pw");
        assertFalse(panel.hasNext());
        model.getUsernameModel().setValue("user");
        assertTrue(panel.hasNext());
        model.getPasswordModel().setValue("");
        assertFalse(panel.hasNext());
    }

    @Test
    void nextForRegistrationNeedsTermsAndSixCharacters() {
        ActivationPanel panel = new ActivationPanel(controller, model, null);
        panel.display();
        // false switches the panel to registration.
        model.getExistingAccountModel().setValue(false);
        // Six characters pass the length rule, but with the terms unticked hasNext is still false;
        // after doClick ticks the box it is true, and five characters make it false again.
        model.getPasswordModel().setValue("123456");
        assertFalse(panel.hasNext());

        // Texts are Translation keys, so the box is found by its key.
        AbstractButton terms = (AbstractButton) find(panel, JCheckBox.class,
            "wizard.activation.agree_gtcs");
        assertNotNull(terms, "no terms box on the sign-up panel");
        terms.doClick();
        assertTrue(panel.hasNext());
        model.getPasswordModel().setValue("12345");
        assertFalse(panel.hasNext());
    }

    private static JLabel findLabel(Container root, String text) {
        return (JLabel) find(root, JLabel.class, text);
    }

    /**
     * @return the first component of the type whose text contains the given text, or null
     */
    private static Component find(Container root, Class<?> type, String text) {
        // Depth-first in child order, checking a component's own text before searching inside it.
        // Only JLabel and AbstractButton texts are read, so no other type ever matches. Both of
        // those are containers too, so the search also enters them.
        for (Component c : root.getComponents()) {
            String own = c instanceof JLabel ? ((JLabel) c).getText()
                : c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
            if (type.isInstance(c) && own != null && own.contains(text)) {
                return c;
            }
            if (c instanceof Container) {
                Component inner = find((Container) c, type, text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}

// Stand-in for the wizard framework's Wizard: a plain modal dialog with Back, Next, Finish and Cancel.
package jwf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Wizard {
    private final WizardContext context = new WizardContext();
    private final Deque<WizardPanel> previous = new ArrayDeque<>();
    /**
     * null without a display: the pages then run in no window, and open() does not block.
     */
    private final JDialog dialog;
    private final JPanel pagePanel;
    private final JButton backButton;
    private final JButton nextButton;
    private final JButton finishButton;
    private WizardPanel current;

    public Wizard(Window owner, String title) {
        pagePanel = new JPanel(new BorderLayout());
        backButton = new JButton("< Back");
        backButton.addActionListener(e -> back());
        nextButton = new JButton("Next >");
        nextButton.addActionListener(e -> next());
        finishButton = new JButton("Finish");
        finishButton.addActionListener(e -> finish());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> close());

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout());
        content.add(pagePanel, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        if (GraphicsEnvironment.isHeadless()) {
            dialog = null;
        } else {
            dialog = new JDialog(owner, title, JDialog.DEFAULT_MODALITY_TYPE);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setContentPane(content);
        }
    }

    /**
     * Shows the first page and blocks until the wizard closes.
     */
    public void open(WizardPanel first) {
        show(first);
        if (dialog != null) {
            dialog.setLocationRelativeTo(dialog.getOwner());
            dialog.setVisible(true);
        }
    }

    public WizardContext getContext() {
        return context;
    }

    /**
     * Goes to the page the current one names, if it lets the wizard leave.
     */
    public void next() {
        if (current == null || !current.validateNext()) {
            return;
        }
        WizardPanel nextPanel = current.next();
        if (nextPanel != null) {
            previous.push(current);
            show(nextPanel);
        }
    }

    public void back() {
        if (!previous.isEmpty()) {
            show(previous.pop());
        }
    }

    public void finish() {
        if (current != null && current.canFinish()) {
            current.finish();
            close();
        }
    }

    public void close() {
        if (dialog != null) {
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    public void updateButtons() {
        backButton.setEnabled(!previous.isEmpty());
        nextButton.setEnabled(current != null && current.hasNext());
        finishButton.setEnabled(current != null && current.canFinish());
        // The page may have switched what it shows (login or sign-up), so the dialog grows to fit.
        SwingUtilities.invokeLater(() -> {
            if (dialog == null) {
                return;
            }
            Dimension size = dialog.getSize();
            Dimension wanted = dialog.getPreferredSize();
            if (wanted.width > size.width || wanted.height > size.height) {
                dialog.setSize(Math.max(size.width, wanted.width),
                    Math.max(size.height, wanted.height));
            }
        });
    }

    private void show(WizardPanel panel) {
        current = panel;
        panel.setWizard(this);
        pagePanel.removeAll();
        pagePanel.add(panel, BorderLayout.CENTER);
        // The page may move on by itself (e.g. back again), so buttons follow the page shown last.
        panel.display();
        updateButtons();
        if (dialog != null) {
            dialog.pack();
        }
        pagePanel.revalidate();
        pagePanel.repaint();
    }
}

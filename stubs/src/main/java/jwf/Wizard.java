// Stand-in for the wizard framework's Wizard: a plain modal dialog with Back, Next, Finish and Cancel.
package jwf;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class Wizard {
    private final WizardContext context = new WizardContext();
    private final Deque<WizardPanel> previous = new ArrayDeque<>();
    private final JDialog dialog;
    private final JPanel pagePanel;
    private final JButton backButton;
    private final JButton nextButton;
    private final JButton finishButton;
    private WizardPanel current;

    public Wizard(Window owner, String title) {
        dialog = new JDialog(owner, title, JDialog.DEFAULT_MODALITY_TYPE);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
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
        dialog.getContentPane().add(pagePanel, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Shows the first page and blocks until the wizard closes.
     */
    public void open(WizardPanel first) {
        show(first);
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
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
        dialog.setVisible(false);
        dialog.dispose();
    }

    public void updateButtons() {
        backButton.setEnabled(!previous.isEmpty());
        nextButton.setEnabled(current != null && current.hasNext());
        finishButton.setEnabled(current != null && current.canFinish());
    }

    private void show(WizardPanel panel) {
        current = panel;
        panel.setWizard(this);
        pagePanel.removeAll();
        pagePanel.add(panel, BorderLayout.CENTER);
        // The page may move on by itself (e.g. back again), so buttons follow the page shown last.
        panel.display();
        updateButtons();
        dialog.pack();
        pagePanel.revalidate();
        pagePanel.repaint();
    }
}

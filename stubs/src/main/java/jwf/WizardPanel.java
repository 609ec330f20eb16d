// Stand-in for the wizard framework's WizardPanel: one page of a Wizard.
package jwf;

import javax.swing.JPanel;

public abstract class WizardPanel extends JPanel {
    private Wizard wizard;

    /**
     * @return true if the Next button is enabled
     */
    public abstract boolean hasNext();

    /**
     * @return the page to show after this one
     */
    public abstract WizardPanel next();

    /**
     * @return true if the wizard may leave this page for the next one
     */
    public boolean validateNext() {
        return true;
    }

    /**
     * @return true if the Finish button is enabled
     */
    public boolean canFinish() {
        return false;
    }

    /**
     * Called when Finish is pressed, before the wizard closes.
     */
    public void finish() {
    }

    /**
     * Called each time the wizard shows this page.
     */
    public void display() {
    }

    public Wizard getWizard() {
        return wizard;
    }

    public WizardContext getWizardContext() {
        return wizard != null ? wizard.getContext() : null;
    }

    void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }
}

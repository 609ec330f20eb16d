/*
 * Builds the last page of the activation wizard. initComponents picks one of three cases from the
 * model: a licence file, an online activation, or a location that is no file. It sets the status
 * text and the key to show, and buildContent then lays these out as a status line above label and
 * value rows. For a file, the contents read in initComponents are kept, and finish hands them to
 * the model, which stores the key only if the loader accepts it.
 */
package de.prinonor.powerfolder.pro.ui.loader;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.pro.loader.LicenseKey;
import de.prinonor.powerfolder.pro.loader.LicenseKeyFactory;
import de.prinonor.powerfolder.ui.wizard.PFWizardPanel;
import de.prinonor.powerfolder.util.Format;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.Translation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.JComponent;

import jwf.WizardPanel;

/**
 * The last page of the activation wizard. Shows whether the key is active, with its details. For a
 * file activation it shows the key read from the chosen file, which is activated on finish.
 */
public class ActivationConfirmPanel extends PFWizardPanel {

    /**
     * Shared with the other wizard pages; it holds the chosen location and the loader.
     */
    private final ActivationModel actModel;
    /**
     * The contents of the chosen licence file; null for an online activation.
     */
    private String fileContents;
    /**
     * Stays null when the file cannot be read or cannot be parsed. For an online activation it is
     * the loader's current key.
     */
    private LicenseKey shownKey;
    /**
     * Always set by initComponents, in each of its three branches.
     */
    private String statusText;

    public ActivationConfirmPanel(Controller controller,
        ActivationModel actModel)
    {
        super(controller);
        // The model is used in every step, so a null model is refused at once.
        Reject.ifNull(actModel, "Model is null");
        this.actModel = actModel;
    }

    @Override
    public boolean hasNext() {
        // This is the last page, so there is no next page.
        return false;
    }

    @Override
    public WizardPanel next() {
        return null;
    }

    @Override
    public boolean canFinish() {
        // Finishing is allowed even for an invalid key, because tryToActivate checks the key again
        // and refuses it.
        return true;
    }

    /**
     * Activates the key of the chosen file; the model checks it first. After an online activation
     * the key is already active and nothing is left to do.
     */
    @Override
    public void finish() {
        // fileContents stays null if the file could not be read, so finish then does nothing.
        if (fileContents != null) {
            actModel.tryToActivate(fileContents);
        }
    }

    @Override
    protected String getTitle() {
        return Translation.get("wizard.activation.confirm");
    }

    @Override
    protected void initComponents() {
        // The file case is checked first. isFileActivation needs an existing regular file, while
        // isOnlineActivation needs a blank location, so a directory or a missing path falls
        // through to the last branch.
        if (actModel.isFileActivation()) {
            Path file = actModel.getLicenseFile();
            try {
                // The file is read as UTF-8 text and kept, so finish activates exactly what is
                // shown.
                fileContents = new String(Files.readAllBytes(file),
                    StandardCharsets.UTF_8);
                shownKey = LicenseKeyFactory.getDefault().readContents(
                    fileContents);
            } catch (IOException e) {
                // The failure is only logged; shownKey stays null, so the page reports an invalid
                // key.
                Logger.getLogger(ActivationConfirmPanel.class.getName())
                    .warning("Unable to read license key file: " + file + ". "
                        + e);
            }
            // Checks the key read from the file, not the loader's active key, which is still
            // unchanged at this point.
            if (shownKey != null && actModel.getProLoader().isValid(shownKey))
            {
                statusText = Translation.get("wizard.activation.file_key_valid");
            } else {
                statusText = Translation
                    .get("wizard.activation.file_key_invalid");
            }
        } else if (actModel.isOnlineActivation()) {
            shownKey = actModel.getLicenseKey();
            // The no-argument isValid reports the loader's current state, which the online pages
            // have already updated.
            if (actModel.getProLoader().isValid()) {
                statusText = Translation.get("wizard.activation.activated");
            } else {
                statusText = Translation.get("wizard.activation.not_activated");
            }
        } else {
            // A location is set, but it is no file.
            statusText = Translation.get("wizard.activation.file_not_found");
        }
    }

    @Override
    protected JComponent buildContent() {
        // Three columns: the labels, a 7dlu gap, and the values, which take the spare width. It
        // starts with one row for the status.
        FormLayout layout = new FormLayout("pref, 7dlu, pref:grow", "pref");
        PanelBuilder builder = new PanelBuilder(layout);
        builder.setBorder(createFewContentBorder());
        CellConstraints cc = new CellConstraints();
        // The status text spans all three columns.
        builder.addLabel(statusText, cc.xyw(1, 1, 3));

        // A key without a key string (none loaded yet) has no details to show.
        if (shownKey != null && shownKey.getLicenseKey() != null) {
            // A 4dlu gap separates the status from the details.
            layout.appendRow(RowSpec.decode("4dlu"));
            addDetail(builder, layout, "wizard.activation.license_key",
                shownKey.getLicenseKey());
            addDetail(builder, layout, "wizard.activation.email",
                shownKey.getEmail());
            addDetail(builder, layout, "wizard.activation.order_number",
                shownKey.getOrderNumber());
            addDetail(builder, layout, "wizard.activation.type",
                String.valueOf(shownKey.getType()));
            addDetail(builder, layout, "wizard.activation.computers",
                String.valueOf(shownKey.getncomputers()));
            addDetail(builder, layout, "wizard.activation.users",
                String.valueOf(shownKey.getnUsers()));
            addDetail(builder, layout, "wizard.activation.gb_space",
                String.valueOf(shownKey.getGbSpace()));
            addDetail(builder, layout, "wizard.activation.key_valid_from",
                formatDate(shownKey.getValidFrom()));
            addDetail(builder, layout, "wizard.activation.key_valid_till",
                formatDate(shownKey.getValidTo()));
            // Shows -1 for a key without an end date.
            addDetail(builder, layout, "wizard.activation.days_left",
                String.valueOf(shownKey.getDaysLeft()));
        }
        return builder.getPanel();
    }

    private static void addDetail(PanelBuilder builder, FormLayout layout,
        String labelKey, String value)
    {
        // Each detail adds a 3dlu gap row and a content row. The row count is then the new content
        // row: the first detail lands on row 4 (status 1, gap 2, gap 3), the second on row 6.
        layout.appendRow(RowSpec.decode("3dlu"));
        layout.appendRow(RowSpec.decode("pref"));
        int row = layout.getRowCount();
        CellConstraints cc = new CellConstraints();
        builder.addLabel(Translation.get(labelKey), cc.xy(1, row));
        // A missing value shows as an empty label rather than "null".
        builder.addLabel(value != null ? value : "", cc.xy(3, row));
    }

    private static String formatDate(Date date) {
        // A missing date shows as empty, e.g. the end date of a key that never ends.
        return date != null ? Format.formatDateShort(date) : "";
    }
}

/*
 * Builds a transparent form telling the user that the license key has expired, showing the key's
 * valid-to date and an order link when a buy URL is configured. getUIComponent calls
 * initComponents itself, so each call creates a fresh date label and panel. The model's license
 * key must be non-null, since its valid-to date is read.
 */
package de.prinonor.powerfolder.pro.ui.loader;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.ui.util.SimpleComponentFactory;
import de.prinonor.powerfolder.ui.util.UIUtil;
import de.prinonor.powerfolder.ui.widget.LinkLabel;
import de.prinonor.powerfolder.util.Format;
import de.prinonor.powerfolder.util.ProUtil;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Information panel, baking why the client is working in expired mode.
 * 
 */
public class ExpiredReasonPanel extends PFComponent {

    private ActivationModel actModel;
    private JLabel validToField;

    public ExpiredReasonPanel(Controller controller, ActivationModel actModel) {
        super(controller);
        this.actModel = actModel;
    }

    public Component getUIComponent() {
        initComponents();
        // Five columns: the messages span the first four, and the order link sits alone in the
        // fifth.
        FormLayout layout = new FormLayout("40dlu, 3dlu, 80dlu, 40dlu, pref",
            "pref, 3dlu, pref, 3dlu, pref");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        int row = 1;
        builder.addLabel(Translation.get("wizard.activation.key_expired"), cc
            .xyw(1, row, 4));

        LinkLabel orderLabel = new LinkLabel(getController(),
                Translation.get("wizard.activation.order_now"),
                ProUtil.getBuyNowURL(getController()));
        // The order link stays hidden when no buy URL is configured.
        orderLabel.setVisible(StringUtils.isNotBlank(ProUtil.getBuyNowURL(getController())));
        orderLabel.convertToBigLabel();
        UIUtil.setFontStyle(orderLabel.getUIComponent(), Font.BOLD);
        builder.add(orderLabel.getUIComponent(), cc.xy(5, row));

        row += 2;
        builder.addLabel(Translation.get("wizard.activation.key_valid_till"), cc
            .xy(1, row));
        // The date label goes in the third column, next to its caption in the first.
        builder.add(validToField, cc.xy(3, row));

        row += 2;
        builder.addLabel(Translation.get("wizard.activation.please_purchase"),
            cc.xyw(1, row, 4));

        // The panel is not opaque, so the background of its container shows through.
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    protected void initComponents() {
        validToField = SimpleComponentFactory.createLabel();
        // A missing valid-to date leaves the label empty instead of formatting a null.
        if (actModel.getLicenseKey().getValidTo() != null) {
            validToField.setText(Format.formatDateShort(actModel.getLicenseKey()
                .getValidTo()));
        }
    }
}

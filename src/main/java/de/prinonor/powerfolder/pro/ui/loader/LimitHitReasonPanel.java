/*
 * Builds a transparent panel telling the user that the disk space limit has been reached, with a
 * purchase hint and an order link that shows only when a buy URL is configured. Each call reads
 * the GB space of the current license key again from the ProLoader instance for the controller, so
 * the text follows the active key.
 */
package de.prinonor.powerfolder.pro.ui.loader;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.PFComponent;
import de.prinonor.powerfolder.pro.loader.ProLoader;
import de.prinonor.powerfolder.ui.util.UIUtil;
import de.prinonor.powerfolder.ui.widget.LinkLabel;
import de.prinonor.powerfolder.util.ProUtil;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;

import java.awt.Component;
import java.awt.Font;

/**
 * Information panel, if the used diskspace reached the limit
 * 
 */
public class LimitHitReasonPanel extends PFComponent {

    public LimitHitReasonPanel(Controller controller) {
        super(controller);
    }

    public Component getUIComponent() {
        // The license key returned by the loader must be non-null here.
        int amount = ProLoader.getInstance(getController()).getLicenseKey()
            .getGbSpace();
        FormLayout layout = new FormLayout("163dlu, pref",
            "pref, 2dlu, pref");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        int row = 1;
        // The message takes two arguments: the literal "999" and the key's GB amount as a string.
        builder.addLabel(Translation.get("wizard.activation.limit_hit", "999",
                String.valueOf(amount)), cc.xy(1, row));

        LinkLabel orderLabel = new LinkLabel(getController(),
                Translation.get("wizard.activation.order_now"),
                ProUtil.getBuyNowURL(getController()));
        orderLabel.setVisible(StringUtils.isNotBlank(ProUtil.getBuyNowURL(getController())));
        orderLabel.convertToBigLabel();
        UIUtil.setFontStyle(orderLabel.getUIComponent(), Font.BOLD);
        builder.add(orderLabel.getUIComponent(), cc.xy(2, row));

        row += 2;
        builder.addLabel(Translation.get("wizard.activation.please_purchase"),
            cc.xy(1, row));

        // The panel is not opaque, so the background of its container shows through.
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }
}

// Stand-in for the host client's ConfigurationLoaderDialog: asks for a config URL and hands it to the server client.
package de.prinonor.powerfolder.ui.dialog;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.Translation;

import javax.swing.JOptionPane;

public class ConfigurationLoaderDialog extends PFUIComponent {

    public ConfigurationLoaderDialog(Controller controller) {
        super(controller);
    }

    /**
     * Blocks until the user entered a URL or cancelled.
     */
    public void openAndWait() {
        String url = JOptionPane.showInputDialog(null,
            Translation.get("config.loader.url"),
            Translation.get("config.loader.title"),
            JOptionPane.QUESTION_MESSAGE);
        if (StringUtils.isNotBlank(url)) {
            getController().getOSClient().loadConfigURL(url.trim());
        }
    }
}

/*
 * Dialog that lets the user pick one of three security levels on a vertical slider and toggle
 * auto-accepting first-time keys from friends. The slider starts from the plugin's current
 * internet and LAN policies, and a change listener keeps a text area that describes the chosen
 * level in step with it. The OK action maps the slider value back to the two policies, writes the
 * checkbox setting and saves the config through the plugin. If the node manager is running, it is
 * then restarted and the reconnection queue rebuilt before the dialog closes; Cancel only closes.
 */
package de.prinonor.powerfolder.pro.encryption;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.EncryptionPolicy;
import de.prinonor.powerfolder.ui.dialog.BaseDialog;
import de.prinonor.powerfolder.ui.util.SimpleComponentFactory;
import de.prinonor.powerfolder.util.Translation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EncryptionConfigPanel extends BaseDialog {
    /**
     * Slider positions for the three levels; they fit the default 0 to 100 range of JSlider and
     * the tick spacing of 50 set in createSlider.
     */
    private int SLIDER_VALUE_MAXIMUM_SECURITY = 100;
    private int SLIDER_VALUE_HIGH_SECURITY = 50;
    private int SLIDER_VALUE_LOW_SECURITY = 0;

    /**
     * Plugin whose policies are read to place the slider and written when OK is pressed.
     */
    private EncryptionPlugin plugin;
    private JSlider slider;
    private JTextArea infoArea;
    private JCheckBox autoAcceptFriendsKeysBox;
    private JButton okButton;

    protected EncryptionConfigPanel(Controller controller,
        EncryptionPlugin plugin)
    {
        super(BaseDialog.Senior.NONE, controller, true);
        this.plugin = plugin;
    }

    @Override
    protected Component getButtonBar() {
        // okButton is kept in a field so getDefaultButton can return it, and it stays null until
        // this method has run.
        okButton = createOKButton(new OkAction());
        return ButtonBarFactory.buildCenteredBar(okButton,
            createCancelButton(new CancelAction()));
    }

    @Override
    protected JComponent getContent() {
        // The slider and the text area must both exist before setSecurityInfoForSliderValue runs,
        // because it reads one and writes the other. The listener is added after this first fill,
        // so later moves refresh the text.
        slider = createSlider();
        infoArea = new JTextArea(3, 35);
        infoArea.setEditable(false);
        infoArea.setOpaque(false);
        setSecurityInfoForSliderValue();
        slider.getModel().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                EncryptionConfigPanel.this.setSecurityInfoForSliderValue();
            }
        });
        autoAcceptFriendsKeysBox = SimpleComponentFactory.
            createCheckBox(Translation.get("exp.security.autoacceptfriendkeys"));
        autoAcceptFriendsKeysBox.setSelected(ConfigurationProEntry.
            AUTO_ACCEPT_FIRST_TIME_KEY_FROM_FRIENDS.getValueBoolean(getController()));

        // Columns are the label, a gap, the slider taking spare width, a gap and the info text;
        // rows are an 80dlu slider row, a gap, then the checkbox spanning columns 3 to 5.
        FormLayout layout = new FormLayout("pref, 4dlu, pref:grow, 4dlu, pref", "80dlu, 7dlu, pref");
        PanelBuilder builder = new PanelBuilder(layout);
        builder.setBorder(Borders.createEmptyBorder("10dlu, 0, 20dlu, 10dlu"));
        CellConstraints cc = new CellConstraints();
        builder.addLabel(Translation.get("exp.security.securitysettings"), cc.xy(1, 1));
        builder.add(slider, cc.xy(3, 1));
        builder.add(infoArea, cc.xy(5, 1));
        builder.add(autoAcceptFriendsKeysBox, cc.xyw(3, 3, 3));
        return builder.getPanel();
    }

    @Override
    protected JButton getDefaultButton() {
        return okButton;
    }

    private JSlider createSlider() {
        // The one-argument constructor gives a range of 0 to 100 with value 50; snapping to ticks
        // 50 apart keeps released positions on 0, 50 or 100.
        JSlider newSlider = new JSlider(JSlider.VERTICAL);
        newSlider.setMajorTickSpacing(50);
        newSlider.setSnapToTicks(true);
        newSlider.setPaintLabels(true);
        Dictionary<Integer, JLabel> dic = new Hashtable<>();
        dic.put(SLIDER_VALUE_MAXIMUM_SECURITY,  new JLabel("  " + Translation.get("exp.security.maximum")));
        dic.put(SLIDER_VALUE_HIGH_SECURITY,  new JLabel("  " + Translation.get("exp.security.high")));
        dic.put(SLIDER_VALUE_LOW_SECURITY,  new JLabel("  " + Translation.get("exp.security.low")));
        newSlider.setLabelTable(dic);
        // Each REQUIRED policy adds 50: both required gives 100 (maximum), internet only or LAN
        // only gives 50 (high), and neither gives 0 (low).
        int value = 0;
        if (plugin.getInetEncryptionPolicy().equals(EncryptionPolicy.REQUIRED)) {
            value += 50;
        }
        if (plugin.getLANEncyptionPolicy().equals(EncryptionPolicy.REQUIRED)) {
            value += 50;
        }
        newSlider.setValue(value);
        return newSlider;
    }

    /**
     * Only the three exact level values update the text; any other value leaves the previous text
     * in place.
     */
    private void setSecurityInfoForSliderValue() {
        if (slider.getValue() == SLIDER_VALUE_MAXIMUM_SECURITY) {
            setMaxSecurityInfo();
        } else if (slider.getValue() == SLIDER_VALUE_HIGH_SECURITY) {
            setHighSecurityInfo();
        } else if (slider.getValue() == SLIDER_VALUE_LOW_SECURITY) {
            setLowSecurityInfo();
        }
    }

    private void setMaxSecurityInfo() {
        infoArea.setText(Translation.get("exp.security.maximum_info") + "\n" +
            Translation.get("exp.security.inet_encryption_required") + "\n" +
            Translation.get("exp.security.lan_encryption_required"));
    }

    private void setHighSecurityInfo() {
        infoArea.setText(Translation.get("exp.security.high_info") + "\n" +
            Translation.get("exp.security.inet_encryption_required") + "\n" +
            Translation.get("exp.security.lan_encryption_preferred"));
    }

    private void setLowSecurityInfo() {
        infoArea.setText(Translation.get("exp.security.low_info") + "\n" +
            Translation.get("exp.security.inet_encryption_preferred") + "\n" +
            Translation.get("exp.security.lan_encryption_preferred"));
    }


    public String getTitle() {
        return Translation.get("exp.security.securitysettings");
    }

    @Override
    protected Icon getIcon() {
        return null;
    }

    private final class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            close();
        }
    }

    private final class OkAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The >= tests push any in-between value down to the level below, so 75 is treated as
            // high and 30 as low.
            if (slider.getValue() >= SLIDER_VALUE_MAXIMUM_SECURITY) {
                plugin.setLANEncryptionPolicy(EncryptionPolicy.REQUIRED);
                plugin.setInetEncryptionPolicy(EncryptionPolicy.REQUIRED);
            } else if (slider.getValue() >= SLIDER_VALUE_HIGH_SECURITY) {
                plugin.setLANEncryptionPolicy(EncryptionPolicy.NOT_REQUIRED);
                plugin.setInetEncryptionPolicy(EncryptionPolicy.REQUIRED);
            } else { // low security
                plugin.setLANEncryptionPolicy(EncryptionPolicy.NOT_REQUIRED);
                plugin.setInetEncryptionPolicy(EncryptionPolicy.PREFERRED);
            }
            logInfo("LAN  policy: " + plugin.getLANEncyptionPolicy());
            logInfo("Inet policy: " + plugin.getInetEncryptionPolicy());
            ConfigurationProEntry.
                AUTO_ACCEPT_FIRST_TIME_KEY_FROM_FRIENDS.
                setValue(getController(), String.valueOf(autoAcceptFriendsKeysBox.isSelected()));
            // Persists the plugin's policies and saves the whole config, including the checkbox
            // value written just above.
            plugin.saveEncrtyptionPoliciesInConfig();
            restartNodeManager();
            close();
        }

        /**
         * Only a running node manager is restarted: it is shut down, started again and its
         * reconnection queue rebuilt, all after the new policies were set on the plugin.
         */
        private void restartNodeManager() {
            if (getController().getNodeManager().isStarted()) {
                getController().getNodeManager().shutdown();
                getController().getNodeManager().start();
                getController().getReconnectManager().buildReconnectionQueue();
            }
        }
    }
}

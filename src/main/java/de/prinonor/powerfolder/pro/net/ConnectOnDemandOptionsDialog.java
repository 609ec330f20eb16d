/*
 * Shows a modal dialog where the user sets, in whole minutes, how often the connect-on-demand
 * plugin reconnects to look for remote changes. open builds the dialog on first use from
 * getUIComponent, which calls initComponents to create the spinner and the OK, Help and Cancel
 * buttons before laying them out. The spinner starts from the stored interval in seconds divided
 * by 60. OkAction multiplies the chosen value by 60, hands it to the plugin and saves the
 * configuration, then hides and disposes the dialog; Cancel does the same without saving.
 */
package de.prinonor.powerfolder.pro.net;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.prinonor.powerfolder.ConfigurationProEntry;
import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.ui.PFUIComponent;
import de.prinonor.powerfolder.ui.util.Help;
import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.Translation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;

public class ConnectOnDemandOptionsDialog extends PFUIComponent {

    private ConnectOnDemandPlugin plugin;

    private JDialog dialog;
    private JDialog parent;
    private JPanel panel;
    private JSpinner connectTimeSpinner;
    private JButton okButton;
    private JButton helpButton;
    private JComponent okHelpBar;

    public ConnectOnDemandOptionsDialog(Controller controller,
        JDialog parentDialog, ConnectOnDemandPlugin plugin)
    {
        super(controller);
        // The plugin is required because OkAction calls it without a check; a null parent is
        // allowed and only skips the centering below.
        Reject.ifNull(plugin, "Plugin");
        this.parent = parentDialog;
        this.plugin = plugin;
    }

    public void open() {
        if (dialog == null) {
            // The third argument makes the dialog modal, so setVisible at the end of open blocks
            // until OK or Cancel hides it.
            dialog = new JDialog(parent, Translation
                    .get("exp.connect_on_demand.options.title"), true);
            dialog.setContentPane(getUIComponent());
            dialog.pack();
            dialog.setResizable(false);
            if (parent != null) {
                // Centers the packed dialog over the parent: a parent 400 wide at x=100 and a
                // dialog 200 wide give x = 100 + (400 - 200) / 2 = 200, and y is worked out the
                // same way.
                int x = parent.getX()
                            + (parent.getWidth() - dialog.getWidth()) / 2;
                int y = parent.getY()
                            + (parent.getHeight() - dialog.getHeight()) / 2;
                dialog.setLocation(x, y);
            }
        }
        dialog.setVisible(true);
    }

    // UI building ************************************************************

    private JPanel getUIComponent() {
        if (panel == null) {
            initComponents();
            // Five columns hold a label, a gap, the 30dlu spinner, a gap and a growing column for
            // the unit label; rows 1, 3, 5 and 7 hold content, and the even rows are spacers of 3,
            // 15 and 20 dlu.
            FormLayout layout = new FormLayout("p, 3dlu, 30dlu, 3dlu, 0:grow",
                "p, 3dlu, p, 15dlu, p, 20dlu, p");
            PanelBuilder builder = new PanelBuilder(layout);
            builder.setDefaultDialogBorder();

            CellConstraints cc = new CellConstraints();
            int row = 1;

            builder
                    .addLabel(Translation
                        .get("exp.connect_on_demand.options.info1"), cc.xyw(1, row, 5));

            // The row advances by 2 to skip each spacer row, so the four content rows land on 1,
            // 3, 5 and 7.
            row += 2;
            builder
                    .addLabel(Translation
                        .get("exp.connect_on_demand.options.info2"), cc.xyw(1, row, 5));

            row += 2;
            builder
                    .addLabel(Translation
                        .get("exp.connect_on_demand.options.connect_every"), cc
                        .xy(1, row));
            builder.add(connectTimeSpinner, cc.xy(3, row));
            builder.addLabel(Translation
                    .get("exp.connect_on_demand.options.minutes"), cc.xy(5,
                row));

            row += 2;
            builder.add(okHelpBar, cc.xyw(1, row, 5));

            return builder.getPanel();
        }
        return panel;
    }

    private void initComponents() {
        connectTimeSpinner = new JSpinner();
        // Integer division truncates: a stored interval of 90 seconds shows as 1 minute, and
        // pressing OK then stores 60 seconds.
        connectTimeSpinner.setValue(ConfigurationProEntry.
                CONNECT_ON_DEMAND_PERIODIC_INTERVAL.getValueInt(getController()) / 60);
        okButton = new JButton(Translation.get("general.ok"));
        okButton.addActionListener(new OkAction());
        helpButton = new JButton(Translation.get("general.help"));
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Help.openWikiArticle(getController(),
                    "Connect_on_demand");
            }
        });

        JButton cancelButton = new JButton(Translation.get("general.cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
                dialog.dispose();
            }
        });

        okHelpBar = ButtonBarFactory.buildCenteredBar(okButton, helpButton,
            cancelButton);
    }

    // Action listeners *******************************************************

    private class OkAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The spinner value is parsed from its string form and scaled back to seconds, so 15
            // minutes becomes 900; zero or a negative value makes configurePeriodicConnect turn
            // periodic connecting off.
            int periodicSeconds = Integer.valueOf(String.valueOf(
                    connectTimeSpinner.getValue())) * 60;
            plugin.configurePeriodicConnect(periodicSeconds);
            // configurePeriodicConnect has already written the interval into its configuration
            // entry, and this call persists it.
            getController().saveConfig();

            dialog.setVisible(false);
            dialog.dispose();
        }
    }
}

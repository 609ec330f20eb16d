// Stand-in for the host client's IdPSelectionBox: lists the identity providers named in the discovery feed setting.
package de.prinonor.powerfolder.ui.util;

import de.prinonor.powerfolder.ConfigurationEntry;
import de.prinonor.powerfolder.Controller;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

public class IdPSelectionBox extends JComboBox<String> {
    private static final Pattern ENTITY_ID = Pattern
        .compile("\"entityID\"\\s*:\\s*\"([^\"]+)\"");
    private volatile boolean listLoaded;

    /**
     * Loads the feed in the background. The chosen entity id is kept in
     * SERVER_IDP_LAST_CONNECTED.
     */
    public IdPSelectionBox(final Controller controller) {
        setEditable(false);
        Thread loader = new Thread(() -> {
            List<String> ids = readEntityIds(
                ConfigurationEntry.SERVER_IDP_DISCO_FEED_URL.getValue(controller));
            SwingUtilities.invokeLater(() -> {
                for (String id : ids) {
                    addItem(id);
                }
                String last = ConfigurationEntry.SERVER_IDP_LAST_CONNECTED
                    .getValue(controller);
                if (last != null && ids.contains(last)) {
                    setSelectedItem(last);
                } else if (!ids.isEmpty()) {
                    ConfigurationEntry.SERVER_IDP_LAST_CONNECTED.setValue(
                        controller, ids.get(0));
                }
                addActionListener(e -> {
                    if (getSelectedItem() != null) {
                        ConfigurationEntry.SERVER_IDP_LAST_CONNECTED.setValue(
                            controller, (String) getSelectedItem());
                    }
                });
                // Loaded also when the feed failed, so the wizard does not wait forever.
                listLoaded = true;
            });
        }, "IdP list loader");
        loader.setDaemon(true);
        loader.start();
    }

    public boolean isListLoaded() {
        return listLoaded;
    }

    private static List<String> readEntityIds(String feedURL) {
        List<String> ids = new ArrayList<>();
        try {
            URLConnection con = new URL(feedURL).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            try (InputStream in = con.getInputStream()) {
                String feed = new String(in.readAllBytes(),
                    StandardCharsets.UTF_8);
                Matcher m = ENTITY_ID.matcher(feed);
                while (m.find()) {
                    ids.add(m.group(1));
                }
            }
        } catch (Exception e) {
            Logger.getLogger(IdPSelectionBox.class.getName()).warning(
                "Unable to read identity provider list from " + feedURL + ". "
                    + e);
        }
        return ids;
    }
}

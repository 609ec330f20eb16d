// Stand-in for the host client's Updater: there is no release server here, so no release is ever new.
package de.prinonor.powerfolder.util.update;

import de.prinonor.powerfolder.Controller;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class Updater {

    private static final long CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    public static void installPeriodicalUpdateCheck(Controller controller,
        UpdaterHandler handler)
    {
        Updater updater = new Updater();
        controller.scheduleAndRepeat(() -> {
            if (handler.shouldCheckForNewVersion()) {
                handler.noNewReleaseAvailable(new UpdaterEvent(updater, null));
            }
        }, CHECK_INTERVAL, CHECK_INTERVAL);
    }

    /**
     * @return the downloaded file, or null if it could not be downloaded.
     */
    public Path download(URL url, Object monitor) {
        try (InputStream in = url.openStream()) {
            Path file = Files.createTempFile("update", ".jar");
            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}

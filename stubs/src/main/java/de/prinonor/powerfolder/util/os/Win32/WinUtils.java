// Stand-in for the host client's WinUtils: the Windows helpers; they work only on Windows.
package de.prinonor.powerfolder.util.os.Win32;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.util.os.OSUtil;

import java.nio.file.Path;
import java.nio.file.Paths;

public class WinUtils {

    private static final WinUtils INSTANCE = new WinUtils();

    public static boolean isSupported() {
        return OSUtil.isWindowsSystem();
    }

    public static WinUtils getInstance() {
        return isSupported() ? INSTANCE : null;
    }

    public static String getAppDataAllUsers() {
        return System.getenv("ALLUSERSPROFILE");
    }

    public static Path getProgramInstallationPath(Controller controller) {
        return Paths.get(System.getProperty("user.dir"));
    }

    /** The stand-in keeps no start-up entry. */
    public void setPFStartup(boolean on, Controller controller) {
    }
}

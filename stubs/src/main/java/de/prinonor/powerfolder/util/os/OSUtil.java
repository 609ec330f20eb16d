// Stand-in for the host client's OSUtil: the platform checks from the JVM's system properties.
package de.prinonor.powerfolder.util.os;

public class OSUtil {

    public static boolean isWindowsSystem() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }

    public static boolean is64BitPlatform() {
        return System.getProperty("os.arch", "").contains("64");
    }

    public static boolean isWebStart() {
        return false;
    }

    public static boolean isJETRuntime() {
        return false;
    }
}

// Stand-in for the host client's Translation: no translations here, every text is its key.
package de.prinonor.powerfolder.util;

public class Translation {

    public static String get(String key, String... args) {
        return key;
    }
}

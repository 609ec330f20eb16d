// Stand-in for the host client's LoginUtil: keeps passwords as they are, decodes nothing.
package de.prinonor.powerfolder.util;

import de.prinonor.powerfolder.Controller;

import java.util.Arrays;

public class LoginUtil {

    public static char[] deobfuscate(String password) {
        return password == null ? null : password.toCharArray();
    }

    public static void clear(char[] password) {
        if (password != null) {
            Arrays.fill(password, (char) 0);
        }
    }

    public static String getUsernameLabel(Controller controller) {
        return Translation.get("general.username");
    }

    public static boolean satisfiesUnixPolicy(String password) {
        return password != null && password.length() >= 6;
    }
}

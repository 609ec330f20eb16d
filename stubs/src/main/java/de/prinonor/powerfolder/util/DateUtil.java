// Stand-in for the host client's DateUtil: file dates equal within the 2 s some file systems round to.
package de.prinonor.powerfolder.util;

public class DateUtil {

    public static boolean equalsFileDateCrossPlattform(long date1, long date2) {
        return Math.abs(date1 - date2) <= 2000;
    }
}

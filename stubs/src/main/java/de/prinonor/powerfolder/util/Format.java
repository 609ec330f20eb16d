// Stand-in for the host client's Format: plain byte and date formatting.
package de.prinonor.powerfolder.util;

import java.text.DateFormat;
import java.util.Date;

public class Format {

    public static String formatBytes(long bytes) {
        return bytes + " bytes";
    }

    public static String formatBytesShort(long bytes) {
        return String.format("%.1f MB", bytes / 1024.0 / 1024.0);
    }

    public static String formatDateShort(Date date) {
        return date == null ? "" : DateFormat.getDateInstance(DateFormat.SHORT).format(date);
    }
}

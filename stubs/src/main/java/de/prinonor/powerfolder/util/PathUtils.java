// Stand-in for the host client's PathUtils: file copy and file name cleaning.
package de.prinonor.powerfolder.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class PathUtils {

    public static void copyFile(Path from, Path to) throws IOException {
        Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING,
            StandardCopyOption.COPY_ATTRIBUTES);
    }

    public static String removeInvalidFilenameChars(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "");
    }
}

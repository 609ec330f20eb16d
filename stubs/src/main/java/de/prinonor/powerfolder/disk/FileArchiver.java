// Stand-in for the host client's FileArchiver: old file versions kept in an archive directory inside the folder.
package de.prinonor.powerfolder.disk;

import de.prinonor.powerfolder.util.logging.Loggable;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;

public class FileArchiver extends Loggable {

    private final Folder folder;
    private final Path archiveDirectory;

    FileArchiver(Folder folder, Path archiveDirectory) {
        this.folder = folder;
        this.archiveDirectory = archiveDirectory;
    }

    public Path getArchiveDirectory() {
        return archiveDirectory;
    }

    /**
     * Removes the archived versions last modified before the given date and
     * the directories this leaves empty. Fires archivePurged on the folder if
     * anything was removed.
     *
     * @param cleanupDate
     * @return the number of archived versions removed
     */
    public int cleanupOldArchiveFiles(Date cleanupDate) {
        if (Files.notExists(archiveDirectory)) {
            return 0;
        }
        final long before = cleanupDate.getTime();
        final int[] removed = new int[1];
        try {
            Files.walkFileTree(archiveDirectory, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file,
                    BasicFileAttributes attrs) throws IOException
                {
                    if (attrs.lastModifiedTime().toMillis() < before) {
                        Files.delete(file);
                        removed[0]++;
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult postVisitDirectory(Path dir,
                    IOException exc) throws IOException
                {
                    // The archive directory itself stays.
                    if (!dir.equals(archiveDirectory)) {
                        try (DirectoryStream<Path> entries = Files
                            .newDirectoryStream(dir))
                        {
                            if (!entries.iterator().hasNext()) {
                                Files.delete(dir);
                            }
                        }
                    }
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException e) {
            logWarning("Unable to clean up file archive " + archiveDirectory
                + ". " + e, e);
        }
        logInfo("Removed " + removed[0] + " archived file(s) older than "
            + cleanupDate + " of " + folder);
        if (removed[0] > 0) {
            folder.fireArchivePurged();
        }
        return removed[0];
    }
}

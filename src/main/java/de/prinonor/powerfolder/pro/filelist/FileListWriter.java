package de.prinonor.powerfolder.pro.filelist;

import de.prinonor.powerfolder.Controller;
import de.prinonor.powerfolder.disk.FileInfo;
import de.prinonor.powerfolder.disk.Folder;
import de.prinonor.powerfolder.plugin.AbstractPFPlugin;
import de.prinonor.powerfolder.pro.util.CSVWriter;
import de.prinonor.powerfolder.util.Translation;

import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Plugin which writes the file list of each folder into a .csv file in the
 * misc files location when started.
 */
public class FileListWriter extends AbstractPFPlugin {

    public FileListWriter(Controller controller) {
        super(controller);
    }

    public static FileListWriter getInstance(Controller controller) {
        return (FileListWriter) findPluginByClass(controller,
            FileListWriter.class);
    }

    @Override
    public String getName() {
        return Translation.get("exp.filelist_writer.name");
    }

    @Override
    public String getDescription() {
        return Translation.get("exp.filelist_writer.description");
    }

    @Override
    public boolean hasOptionsDialog() {
        // There is nothing to configure; the lists are always written on start.
        return false;
    }

    /**
     * Writes one file per folder. An existing file is appended to, so every
     * start adds the folder's current list below the previous ones.
     */
    @Override
    public void start() {
        // Runs once per start. Lists are not updated while running.
        for (Folder folder : getController().getFolderRepository().getFolders())
        {
            writeFileList(folder);
        }
    }

    /**
     * Nothing to undo; all the work is done in start.
     */
    @Override
    public void stop() {
    }

    /**
     * @return the file the list of the folder is written to.
     */
    private Path getFileListFile(Folder folder) {
        // Characters not allowed in file names on some systems become '_'.
        String fileName = folder.getName().replaceAll("[\\\\/:*?\"<>|]", "_");
        // Example: folder "a/b:c" is written to "filelist-a_b_c.csv". Names that differ only in
        // these characters share one file.
        return Controller.getMiscFilesLocation().resolve(
            "filelist-" + fileName + ".csv");
    }

    private void writeFileList(Folder folder) {
        Path file = getFileListFile(folder);
        CSVWriter<FileInfo> writer = new CSVWriter<FileInfo>(file,
            createColumns());
        // The writer is closed in finally, so the file is released even when writing fails.
        try {
            List<FileInfo> files = folder.getKnownFiles();
            writer.write(files);
            // A write failure is only logged, so one folder does not stop the others.
            logInfo("Wrote list of " + files.size() + " file(s) of " + folder
                + " to " + file);
        } catch (IOException e) {
            logWarning("Unable to write file list of " + folder + " to "
                + file + ". " + e, e);
        } finally {
            writer.close();
        }
    }

    private static List<CSVWriter.Column<FileInfo>> createColumns() {
        // The columns appear in the file in the order they are added here.
        List<CSVWriter.Column<FileInfo>> columns = new ArrayList<CSVWriter.Column<FileInfo>>();
        columns.add(new CSVWriter.Column<FileInfo>() {
            public String getName() {
                return "Path";
            }

            public String getData(FileInfo file) {
                return file.getRelativeName();
            }
        });
        columns.add(new CSVWriter.Column<FileInfo>() {
            public String getName() {
                return "Size";
            }

            public String getData(FileInfo file) {
                return String.valueOf(file.getSize());
            }
        });
        columns.add(new CSVWriter.Column<FileInfo>() {
            public String getName() {
                return "Last modified";
            }

            public String getData(FileInfo file) {
                // A new format per call, as SimpleDateFormat is not thread
                // safe.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(file.getModifiedDate());
            }
        });
        return columns;
    }
}

package de.prinonor.powerfolder.pro.util;

import de.prinonor.powerfolder.util.Reject;
import de.prinonor.powerfolder.util.StringUtils;
import de.prinonor.powerfolder.util.logging.Loggable;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Collection;
import java.util.List;

/**
 * Class to write data to .csv (comma separated values) files.
 */
public class CSVWriter<T> extends Loggable {

    private char separatorChar = ';';
    private String title;
    private List<Column<T>> columns;
    private Path file;
    private Writer writer;

    /**
     * Constructs a new .csv file to the given filepath with the given columns
     * to write. Appends to the file if it already exists. Has to be
     * close()'ed afterwards.
     *
     * @param file
     * @param columns
     */
    public CSVWriter(Path file, List<Column<T>> columns) {
        Reject.ifNull(columns, "Columns are null");
        Reject.ifTrue(columns.isEmpty(), "No columns found");
        this.columns = columns;
        this.file = file;
    }

    /**
     * Constructs a new .csv file to the given writer with the given columns
     * to write. Has to be close()'ed afterwards.
     *
     * @param writer
     * @param columns
     */
    public CSVWriter(Writer writer, List<Column<T>> columns) {
        Reject.ifNull(columns, "Columns are null");
        Reject.ifTrue(columns.isEmpty(), "No columns found");
        Reject.ifNull(writer, "Writer is null");
        this.columns = columns;
        this.writer = writer;
    }

    /**
     * @return Optional title to be written on the top of the file. OPTIONAL
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets a title to write in the first head after the {@link #getWriter()} is
     * constructed
     *
     * @param title
     */
    public void setTitle(String title) {
        // Takes effect only if set before the first write() to a new or empty file, since the
        // header is written once.
        this.title = title;
    }

    /**
     * @return the character which will be used to separate the columns with.
     * DEFAULT: ';'
     */
    public char getSeparatorChar() {
        return separatorChar;
    }

    /**
     * @param separatorChar
     *            the character which will be used to separate the columns
     */
    public void setSeparatorChar(char separatorChar) {
        // Change this before the first write(), or the header and rows may use different
        // separators.
        this.separatorChar = separatorChar;
    }

    /**
     * @return the file
     */
    public Path getFile() {
        return file;
    }

    /**
     * Call to close the writer.
     */
    public void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                logWarning("Unable to close csv. " + e, e);
            }
        }
    }

    /**
     * @return the writer to write to. Will be constructed when needed. Writes
     *         title and headers automatically for new files.
     */
    private Writer getWriter() throws IOException {
        // Only file-backed writers open lazily here. The Writer constructor sets the writer
        // directly and leaves file null.
        if (writer == null && file != null) {
            try {
                if (file.getParent() != null) {
                    Files.createDirectories(file.getParent());
                }
                StandardOpenOption option = Files.exists(file) ? StandardOpenOption.APPEND
                    : StandardOpenOption.CREATE;
                BufferedOutputStream stream = new BufferedOutputStream(
                    Files.newOutputStream(file, option));
                // Assigned before writeHeader() runs, because writeHeader() calls getWriter()
                // again and finds the writer already set instead of reopening the file.
                writer = new OutputStreamWriter(stream, "UTF-8");
                // The file exists by now, so the size decides. A newly created or existing empty
                // file gets a header, and a non-empty one is appended to without one.
                if (Files.notExists(file) || Files.size(file) == 0) {
                    // New file => Write header
                    writeHeader();
                }
            } catch (Exception e) {
                // If the file could not be opened, the writer stays null, so the next getWriter()
                // call tries to open it again. The cause goes on to the caller.
                logWarning("Unable to open csv file " + file + ". " + e, e);
                throw new IOException("Unable to open csv file " + file + ". " + e, e);
            }
        }
        return writer;
    }

    private void writeHeader() throws IOException {
        Writer writer = getWriter();
        if (StringUtils.isNotBlank(title)) {
            writer.write("# " + title);
            writer.write("\n");
        }
        boolean first = true;
        for (Column column : columns) {
            if (!first) {
                writer.write(separatorChar);
            }
            writer.write(column.getName());
            first = false;
        }
        writer.write("\n");
    }

    /**
     * Writes data to file.
     *
     * @param collection
     */
    public void write(Collection<T> collection) throws IOException {
        Writer writer = getWriter();
        for (T t : collection) {
            writeLine(writer, t);
            writer.write("\n");
        }
        // Flushing after each batch makes the rows reach the output before close().
        writer.flush();
    }

    private void writeLine(Writer writer, T t) throws IOException {
        boolean first = true;
        for (Column column : columns) {
            if (!first) {
                writer.write(separatorChar);
            }
            String data;
            try {
                data = column.getData(t);
            } catch (Exception e) {
                logSevere("Unable to get column data (" + column.getName()
                    + ") from item: " + t + ". " + e, e);
                // A placeholder keeps the row's column count equal to the header's.
                data = "ERR";
            }
            // Only the separator triggers quoting. With ';' the value a;b is written as "a;b",
            // while quotes and line breaks inside the data are left as they are.
            if (data != null && data.indexOf(separatorChar) >= 0) {
                data = "\"" + data + "\"";
            }
            writer.write(data != null ? data : "n/a");
            first = false;
        }
    }

    /**
     * A column declaration to configure writing. Should be immutable.
     *
     * @param <T>
     */
    public interface Column<T> {

        /**
         * @return the name of the column
         */
        String getName();

        /**
         * @param t
         * @return the data for this column as string (without separator char or
         *         line breaks or ")
         */
        String getData(T t);
    }
}

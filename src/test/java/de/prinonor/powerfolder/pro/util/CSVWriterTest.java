/*
 * Checks the CSV writer by writing string-array rows into a JUnit temporary folder and comparing
 * the lines read back. Every test goes through write, which builds a new writer over two columns
 * (Name from element 0, Note from element 1), sets the title, writes the rows and closes the
 * writer in a finally block. Two write calls on one path are how the tests see what appending to
 * an existing file gives.
 */
package de.prinonor.powerfolder.pro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Quoting, header and append rules of the .csv writer, on files.
 */
class CSVWriterTest {

    @TempDir
    Path dir;

    private static List<CSVWriter.Column<String[]>> columns() {
        return Arrays.asList(column("Name", 0), column("Note", 1));
    }

    private static CSVWriter.Column<String[]> column(String name, int index) {
        return new CSVWriter.Column<String[]>() {
            public String getName() {
                return name;
            }

            public String getData(String[] row) {
                // A row shorter than index + 1 throws ArrayIndexOutOfBoundsException here;
                // failingColumnWritesErr uses a one-element row so that the Note column fails.
                return row[index];
            }
        };
    }

    private static void write(Path file, String title, String[]... rows)
        throws Exception
    {
        CSVWriter<String[]> writer = new CSVWriter<String[]>(file, columns());
        writer.setTitle(title);
        try {
            writer.write(Arrays.asList(rows));
        } finally {
            writer.close();
        }
    }

    @Test
    void quotesValueWithSeparatorAndWritesNaForNull() throws Exception {
        Path file = dir.resolve("quoting.csv");

        write(file, null, new String[]{"a;b", "say \"hi\""},
            new String[]{null, "x"});

        // Only the value holding the separator ';' is quoted, quotes inside an unquoted value are
        // kept as they are, and a null value is written as n/a.
        assertEquals(Arrays.asList("Name;Note", "\"a;b\";say \"hi\"", "n/a;x"),
            Files.readAllLines(file));
    }

    @Test
    void newFileGetsTitleAndHeaderOnceAndAppendGetsNeither() throws Exception {
        // The sub folder does not exist yet, so the first write must create it.
        Path file = dir.resolve("sub/list.csv");

        write(file, "Files", new String[]{"one", "1"});
        write(file, "Files", new String[]{"two", "2"});

        // The title line starts with "# ", and the second write on the now non-empty file adds
        // only its row.
        assertEquals(Arrays.asList("# Files", "Name;Note", "one;1", "two;2"),
            Files.readAllLines(file));
    }

    @Test
    void existingEmptyFileGetsHeader() throws Exception {
        // The file exists with zero bytes, so the header is still written; the null title gives no
        // # line.
        Path file = Files.createFile(dir.resolve("empty.csv"));

        write(file, null, new String[]{"one", "1"});

        assertEquals(Arrays.asList("Name;Note", "one;1"),
            Files.readAllLines(file));
    }

    @Test
    void failingColumnWritesErr() throws Exception {
        Path file = dir.resolve("err.csv");

        write(file, null, new String[]{"only"});

        assertEquals(Arrays.asList("Name;Note", "only;ERR"),
            Files.readAllLines(file));
    }
}

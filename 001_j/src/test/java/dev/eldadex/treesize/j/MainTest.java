/*
 * Checks the directory-size tree printer by building a temporary tree of known file sizes and
 * symbolic links, then capturing what Main.recurse prints to standard output. The first test
 * expects the root's total to count only regular files, and the printed lines to be directories
 * sorted largest first and cut off after five levels. The second test expects a path that cannot
 * be listed to give zero size and no children.
 */
package dev.eldadex.treesize.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates any missing parent directories, then writes size zero bytes, so the file's length is
     * exactly size.
     */
    private static void write(Path file, int size) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, new byte[size]);
    }

    @Test
    public void printsFiveTiersLargestFirstSkippingLinks() throws IOException {
        Path root = tmp.getRoot().toPath();
        write(root.resolve("top"), 1000);
        write(root.resolve("a/a2/a3/a4/a5/a6/deep"), 5000);
        write(root.resolve("m/n/f"), 12000);
        write(root.resolve("b/s"), 300);
        write(root.resolve("b/c/t"), 100);
        // The expected total of 18400 is 1000 + 5000 + 12000 + 300 + 100, so neither link's target
        // may be counted again.
        Files.createSymbolicLink(root.resolve("m/filelink"), root.resolve("top"));
        Files.createSymbolicLink(root.resolve("b/dirlink"), root.resolve("a"));

        // Makes the grouping separator a comma, as in "12,000" below.
        Locale.setDefault(Locale.US);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        // Output is captured as UTF-8 so the box-drawing characters compare exactly, and the
        // finally block restores the real stream even if recurse throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Directory d = new Directory(null, root.toFile());
        try {
            Main.recurse(d, 1);
        } finally {
            System.setOut(saved);
        }

        assertEquals(18400L, (long) d.totalSize);
        String n = System.lineSeparator();
        // Only directories appear, ordered m, a, b by size. The a chain stops at a5, so a6 is not
        // printed. b shows 400 from s (300) plus c (100).
        assertEquals("          12,000  ├── m" + n
                + "          12,000  │    └── n" + n
                + "           5,000  ├── a" + n
                + "           5,000  │    └── a2" + n
                + "           5,000  │         └── a3" + n
                + "           5,000  │              └── a4" + n
                + "           5,000  │                   └── a5" + n
                + "             400  └── b" + n
                + "             100       └── c" + n, out.toString("UTF-8"));
    }

    @Test
    public void pathThatCannotBeListedCountsAsEmpty() {
        Directory d = new Directory(null, new File(tmp.getRoot(), "missing"));
        assertEquals(0L, (long) d.totalSize);
        assertTrue(d.children.isEmpty());
    }
}

/*
 * Builds an in-memory tree of a directory hierarchy by scanning the file system eagerly inside the
 * constructor. Each node sums its regular, non-symlink files into localSize and recursively builds
 * a child node for each non-symlink subdirectory. It then adds their totals into totalSize and
 * sorts the children largest-first.
 */
package dev.eldadex.treesize.j;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Directory {
    Directory parent;
    File fsdir;
    Long localSize, totalSize;
    List<Directory> children;

    public Directory(Directory parent, File fsdir) {
        this.parent = parent;
        this.fsdir = fsdir;

        File[] files = fsdir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isFile() && !Files.isSymbolicLink(f.toPath());
            }
        });
        localSize = 0L;
        // listFiles returns null when the directory cannot be read, so an unreadable directory
        // counts as size 0 with no children.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                localSize += files[i].length();
            }
        }

        File[] fsdirs = fsdir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory() && !Files.isSymbolicLink(f.toPath());
            }
        });
        children = new ArrayList<Directory>();
        totalSize = localSize;
        if (fsdirs != null) {
            for (int i = 0; i < fsdirs.length; i++) {
                // The child's constructor finishes its whole subtree before returning, so its
                // totalSize is complete when added here.
                Directory subdirectory = new Directory(this, fsdirs[i]);
                children.add(subdirectory);
                totalSize += subdirectory.totalSize;
            }
            // largest subdirectories first
            Collections.sort(children, new Comparator<Directory>() {
                @Override
                public int compare(Directory d1, Directory d2) {
                    // Negating the comparison reverses Long's natural order: totals 10 and 30 give
                    // 1, so 30 sorts first.
                    return -d1.totalSize.compareTo(d2.totalSize);
                }
            });
        }
    }
}

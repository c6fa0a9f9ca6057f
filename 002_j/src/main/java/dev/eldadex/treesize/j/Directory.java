/*
 * Builds an in-memory size tree of a directory hierarchy by recursive construction. Each node sums
 * its own regular files, then builds a node per subdirectory and adds their totals to its own,
 * skipping symbolic links at both steps.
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
	Long localSize;
	Long totalSize;
	List<Directory> children;

	public Directory(Directory parent, File fsdir) {
		this.parent = parent;
		this.fsdir = fsdir;

		// Find immediate child files
		File[] files = fsdir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {

				// Only non-linked files
				if (!f.isFile() || Files.isSymbolicLink(f.toPath()))
					return false;

				return true;
			}
		});

		// Calculate local size
		localSize = 0L;
		// listFiles returns null when the path cannot be listed, leaving the size at 0.
		if (files != null)
			for (int i = 0; i < files.length; i++)
				localSize += files[i].length();

		// Find child fsdirs
		File[] fsdirs = fsdir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {

				// Only real directories
				if (!f.isDirectory() || Files.isSymbolicLink(f.toPath()))
					return false;

				return true;
			}
		});

		// Create child directories
		children = new ArrayList<Directory>();
		// Each child's total is added only after its whole subtree is built, so this covers every
		// nested file.
		totalSize = localSize;
		if (fsdirs != null) {
			for (int i = 0; i < fsdirs.length; i++) {
				Directory subdirectory = new Directory(this, fsdirs[i]);
				children.add(subdirectory);
				totalSize += subdirectory.totalSize;
			}

			// Sort subdirectory list by size
			Collections.sort(children, new Comparator<Directory>() {
				public int compare(Directory d1, Directory d2) {
					// Negation sorts descending: totals 5 and 9 compare positive, putting 9 first.
					return -(d1.totalSize.compareTo(d2.totalSize));
				}
			});
		}
	}
}

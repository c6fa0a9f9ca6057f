/*
 * Prints the root's total and canonical path, then its subtree as indented rows, largest first,
 * each prefixed by a comma-grouped total size.
 */
package dev.eldadex.treesize.j;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Test {

	static void recurse(Directory d, int level) {
		List<Directory> subs = d.children;
		for (int i = 0; i < subs.size(); i++) {
			Directory child = subs.get(i);
			StringBuilder sb = new StringBuilder(String.format("%,16d ", child.totalSize));

			String dirstr = "";
			Directory temp = child;
			int loop = 0;

			// Walks up to the root, prepending one segment per ancestor; only the first step draws
			// a connector, higher steps a bar unless that ancestor is last.
			while (temp.parent != null) {
				if (temp.parent.children.indexOf(temp) == temp.parent.children.size() - 1)
					if (loop == 0)
						dirstr = " └── " + dirstr;
					else
						dirstr = "     " + dirstr;
				else if (loop == 0)
					dirstr = " ├── " + dirstr;
				else
					dirstr = " │   " + dirstr;
				temp = temp.parent;
				loop++;
			}
			sb.append(dirstr).append(child.fsdir.getName());
			System.out.println(sb.toString());
			// Starting from level 1, this prints at most five levels below the root.
			if (level <= 4)
				// Up to 5 levels deep
				recurse(child, level + 1);
		}
	}

	public static void main(String[] args) throws IOException {
		Directory d = new Directory(null, new File("/home/jdoe"));
		System.out.println(String.format("%,16d", d.totalSize) + " " + d.fsdir.getCanonicalPath());
		recurse(d, 1);
	}
}

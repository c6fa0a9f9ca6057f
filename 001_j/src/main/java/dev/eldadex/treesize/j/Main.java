/*
 * Prints a fixed home directory as a size-annotated tree. main builds the entire Directory tree
 * first, then prints the root total and canonical path. recurse walks the children depth-first in
 * their largest-first order.
 */
package dev.eldadex.treesize.j;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Main {
    static void recurse(Directory d, int level) {
        List<Directory> subs = d.children;
        for (int i = 0; i < subs.size(); i++) {
            Directory child = subs.get(i);
            StringBuilder sb = new StringBuilder(String.format("%,16d ", child.totalSize));

            // build the tree prefix by walking up through the ancestors
            String s = "";
            Directory temp = child;
            int loop = 0;
            while (temp.parent != null) {
                // A node is last when it is the final child of its parent. At loop 0 this picks
                // the node's own connector; higher up it picks a vertical bar or blank for that
                // ancestor's column.
                if (temp.parent.children.indexOf(temp) == temp.parent.children.size() - 1) {
                    // last one
                    if (loop == 0)
                        s = " └── " + s;
                    else
                        s = "     " + s;
                } else {
                    if (loop == 0)
                        s = " ├── " + s;
                    else
                        s = " │   " + s;
                }
                temp = temp.parent;
                loop++;
            }
            sb.append(s).append(child.fsdir.getName());
            System.out.println(sb.toString());

            // Levels 1 through 4 recurse, so five levels below the root are printed, though the
            // whole tree was already scanned.
            if (level <= 4)
                recurse(child, level + 1);
        }
    }

    public static void main(String[] args) throws IOException {
        Directory d = new Directory(null, new File("/home/user"));
        System.out.println(String.format("%,17d", d.totalSize) + " " + d.fsdir.getCanonicalPath());

        recurse(d, 1);
    }
}

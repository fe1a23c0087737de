/*
 * Base cursor for a tree walk: next hands out files one at a time, and null means done.
 */
package app.files;

import java.io.File;

public abstract class FileNode {
   public final File file;

   public abstract File next();

   public FileNode(File file) {
      this.file = file;
   }
}

/*
 * Marks the FileNode cursors that step through a directory's listing.
 */
package app.files;

import java.io.File;

public abstract class DirNode extends FileNode {
   public DirNode(File file) {
      super(file);
   }
}

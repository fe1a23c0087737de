/*
 * One-shot cursor for a root that is a regular file: next returns the file once and null on every
 * later call.
 */
package app.files;

import java.io.File;

public final class SingleFileNode extends FileNode {
   public boolean consumed;

   @Override
   public final File next() {
      if (this.consumed) {
         return null;
      }
      this.consumed = true;
      return this.file;
   }

   public SingleFileNode(File file) {
      super(file);
   }
}

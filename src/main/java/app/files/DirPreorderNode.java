/*
 * Cursor over one directory for FileTreeIterator. It returns the directory on the first call, then
 * its listed entries in listFiles order, then null.
 */
package app.files;

import java.io.File;

// Returns the directory itself first, then its children.
public final class DirPreorderNode extends DirNode {
   public boolean started;
   public File[] children;
   public int childIndex;
   public final FileTreeIterator tree;

   @Override
   public final File next() {
      FileTreeIterator fileTreeIterator = this.tree;
      if (!started) {
         fileTreeIterator.tree.getClass();
         this.started = true;
         return this.file;
      }
      File[] fileArr = this.children;
      // Once every listed entry has been returned, null lets FileTreeIterator pop this node.
      if (fileArr != null && this.childIndex >= fileArr.length) {
         fileTreeIterator.tree.getClass();
         return null;
      }
      // Listing is put off until the second call, so the directory is reported even when it cannot
      // be listed; a null or empty listing ends the node at once.
      if (this.children == null) {
         this.children = this.file.listFiles();
         if (this.children == null) {
            fileTreeIterator.tree.getClass();
         }
         File[] fileArr2 = this.children;
         if (fileArr2 == null || fileArr2.length == 0) {
            fileTreeIterator.tree.getClass();
            return null;
         }
      }
      // childIndex is post-incremented, so each call moves past the entry it returns.
      return this.children[this.childIndex++];
   }

   public DirPreorderNode(FileTreeIterator tree, File file) {
      super(file);
      this.tree = tree;
   }
}

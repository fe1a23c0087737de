/*
 * Cursor over one directory for FileTreeIterator. It yields each entry of the directory's listing,
 * then the directory itself, then null. The listing is read lazily on the first next call, and a
 * directory that cannot be listed is still returned once.
 */
package app.files;

import java.io.File;

// Returns the directory's children first, then the directory itself.
public final class DirPostorderNode extends DirNode {
   public boolean selfReturned;
   public File[] children;
   public int childIndex;
   public boolean childrenListed;
   public final FileTreeIterator tree;

   @Override
   public final File next() {
      FileTreeIterator fileTreeIterator = this.tree;
      // listFiles runs only on the first call; childrenListed records a null result, so later
      // calls go straight to returning the directory.
      if (!childrenListed && this.children == null) {
         fileTreeIterator.tree.getClass();
         this.children = this.file.listFiles();
         if (this.children == null) {
            fileTreeIterator.tree.getClass();
            this.childrenListed = true;
         }
      }
      File[] fileArr = this.children;
      if (fileArr != null) {
         int i = this.childIndex;
         if (i < fileArr.length) {
            this.childIndex = i + 1;
            return fileArr[i];
         }
      }
      // Reached once every child has been handed out, or when no listing was obtained.
      if (!this.selfReturned) {
         this.selfReturned = true;
         return this.file;
      }
      // After the directory itself, null lets FileTreeIterator pop this node.
      fileTreeIterator.tree.getClass();
      return null;
   }

   public DirPostorderNode(FileTreeIterator tree, File file) {
      super(file);
      this.tree = tree;
   }
}

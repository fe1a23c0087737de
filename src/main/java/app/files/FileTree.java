/*
 * Kotlin Sequence over a file tree rooted at root; each call to iterator starts a new
 * FileTreeIterator walk with the fixed order value.
 */
package app.files;

import kotlin.sequences.Sequence;

import java.io.File;
import java.util.Iterator;

public final class FileTree implements Sequence {
   public final File root;
   public final int order;

   public FileTree(File file) {
      this.root = file;
      this.order = 2;
   }

   @Override
   public final Iterator iterator() {
      return new FileTreeIterator(this);
   }
}

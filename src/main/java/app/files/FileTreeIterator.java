/*
 * Walks a file tree depth-first with a stack of per-directory FileNode cursors. computeNext asks
 * the top cursor for its next file and pops any cursor that returns null. A subdirectory other
 * than the cursor's own gets a new cursor pushed for it. The loop stops on a regular file, on a
 * cursor's own directory or on an empty stack. The result goes into the inherited nextValue and
 * state fields: nextValue with state 1 when a file was found, state 3 when the walk is over.
 */
package app.files;

import collections.EntrySetView;

import errors.IllegalEnumException;

import helpers.AppendHelper;

import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeIterator extends EntrySetView {
   public final FileTree tree;
   public final ArrayDeque stack = new ArrayDeque();

   @Override
   public final void computeNext() {
      File file;
      while (true) {
         ArrayDeque stack = this.stack;
         FileNode node = (FileNode) stack.peek();
         if (node == null) {
            file = null;
            break;
         }
         file = node.next();
         if (file == null) {
            stack.pop();
            continue;
         }
         // A cursor's own directory already has a cursor, so it is returned as is; a non-directory
         // needs none.
         if (file.equals(node.file) || !file.isDirectory()) {
            break;
         }
         int size = stack.size();
         tree.getClass();
         // Depth limit reached: the directory is returned without descending into it.
         if (size >= Integer.MAX_VALUE) {
            break;
         }
         // The subdirectory is not returned here; its new cursor yields it, first or last
         // depending on the cursor type.
         stack.push(createNode(file));
      }
      if (file != null) {
         this.nextValue = file;
         this.state = 1;
      } else {
         this.state = 3;
      }
   }

   /**
    * Maps the tree's order through AppendHelper.orderIndex: index 0 gives a preorder cursor, 1 a
    * postorder cursor, and any other value throws IllegalEnumException.
    */
   public final DirNode createNode(File file) {
      int orderIndex = AppendHelper.orderIndex(this.tree.order);
      if (orderIndex != 0) {
         if (orderIndex == 1) {
            return new DirPostorderNode(this, file);
         }
         throw new IllegalEnumException();
      } else {
         return new DirPreorderNode(this, file);
      }
   }

   /**
    * Seeds the stack: a directory gets an ordered cursor and a regular file a single-shot cursor.
    * A path that is neither, such as one that does not exist, sets state 3 so nothing is yielded.
    */
   public FileTreeIterator(FileTree fileTree) {
      super();
      this.tree = fileTree;
      if (fileTree.root.isDirectory()) {
         this.stack.push(createNode(this.tree.root));
      } else if (fileTree.root.isFile()) {
         this.stack.push(new SingleFileNode(this.tree.root));
      } else {
         this.state = 3;
      }
   }
}

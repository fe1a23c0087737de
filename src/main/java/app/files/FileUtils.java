/*
 * Two standalone file helpers. deleteRecursively walks a FileTree from the given path and calls
 * delete on each path the walk returns. File.delete removes a directory only when it is empty, so
 * the walk's order decides whether a non-empty tree is fully removed. resolveCacheDir places the
 * name image_cache under a base directory unless that name has a root prefix of its own.
 */
package app.files;

import collections.EntrySetView;

import parse.StringSearch;


import java.io.File;

public abstract class FileUtils {
   public static void deleteRecursively(File path) {
      FileTree fileTree = new FileTree(path);
      EntrySetView fileTreeIterator = new FileTreeIterator(fileTree);
      boolean z = true;
      while (fileTreeIterator.hasNext()) {
         File file = (File) fileTreeIterator.next();
         if ((!file.delete() && file.exists()) || !z) {
            z = false;
         }
      }
   }

   public static File resolveCacheDir(File baseDir) {
      File cacheDir = new File("image_cache");
      String path = cacheDir.getPath();
      int rootLength;
      // rootLength is the length of the name's root prefix, judged from where separators and
      // colons occur; zero means the name is relative.
      int slash = StringSearch.indexOf(path, File.separatorChar, 0, false, 4);
      if (slash == 0) {
         if (path.length() > 1 && path.charAt(1) == File.separatorChar) {
            int nextSlash = StringSearch.indexOf(path, File.separatorChar, 2, false, 4);
            if (nextSlash >= 0) {
               int nextNextSlash = StringSearch.indexOf(path, File.separatorChar, nextSlash + 1, false, 4);
               if (nextNextSlash >= 0) {
                  rootLength = nextNextSlash + 1;
               } else {
                  rootLength = path.length();
               }
            } else {
               rootLength = 1;
            }
         } else {
            rootLength = 1;
         }
      } else if (slash <= 0 || path.charAt(slash - 1) != ':') {
         if (slash != -1 || !StringSearch.containsChar(path, ':')) {
            rootLength = 0;
         } else {
            rootLength = path.length();
         }
      } else {
         rootLength = slash + 1;
      }
      // A relative path is resolved against the base directory.
      if (rootLength <= 0) {
         String parentPath = baseDir.toString();
         // A non-empty base not ending in a separator gets one inserted before the cache name.
         if (!(parentPath.length() == 0) && parentPath.charAt(parentPath.length() - 1) != File.separatorChar) {
            // Example with '/' as separator: base /data/files gives /data/files/image_cache, base
            // /data/files/ adds no second separator, and an empty base leaves just image_cache.
            return new File(parentPath + File.separatorChar + cacheDir);
         }
         return new File(parentPath + cacheDir);
      }
      return cacheDir;
   }
}

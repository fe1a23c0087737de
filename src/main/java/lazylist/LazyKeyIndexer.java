/*
 * Maps indexes to keys and keys back to indexes.
 */
package lazylist;

public interface LazyKeyIndexer {
    Object getKey(int index);
    int getIndex(Object key);
}

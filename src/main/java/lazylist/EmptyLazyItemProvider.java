/*
 * Key indexer with no items: every key is null and every lookup gives -1; empty is the shared
 * instance.
 */
package lazylist;

public final class EmptyLazyItemProvider implements LazyKeyIndexer {
    public static final EmptyLazyItemProvider empty = new EmptyLazyItemProvider();

    @Override
    public Object getKey(int index) {
        return null;
    }

    @Override
    public int getIndex(Object key) {
        return -1;
    }
}

/*
 * Per-item record tying an item's key and content type to the factory that owns it; index and
 * onDispose can change, while key and content type are fixed.
 */
package lazylist;

import app.functional.d_2;

public final class LazyItemHolder {
    public final LazyItemContentFactory owner;
    public final Object key;
    public final Object contentType;
    public d_2 onDispose;
    public int index;

    public LazyItemHolder(LazyItemContentFactory owner,int index, Object key, Object contentType) {
        this.owner = owner;
        this.key = key;
        this.contentType = contentType;
        this.index = index;
    }
}

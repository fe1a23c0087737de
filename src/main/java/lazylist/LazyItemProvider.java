package lazylist;

import L0.m_2;

/**
 * Source of item count, keys, content types and rendering; getIndex maps a key back to its
 * position.
 */
public interface LazyItemProvider {
    int getItemCount();
    Object getKey(int index);
    Object getContentType(int index);
    int getIndex(Object key);
    void renderItem(int index, Object key, m_2 composer, int changed);
}

/*
 * Item source by index: count, key, content type, reverse key lookup and rendering through a
 * Composer.
 */
package lazylist;

import androidx.compose.runtime.Composer;

public interface LazyItemProvider {
    int getItemCount();
    Object getKey(int index);
    Object getContentType(int index);
    int getIndex(Object key);
    void renderItem(int index, Object key, Composer composer, int changed);
}

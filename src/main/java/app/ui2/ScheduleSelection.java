/*
 * Presents a CaptureRequestHolder as a set. size and clear always go straight to the holder. Key
 * membership uses containsKey. The remaining operations first ask holder.delegate(): when it
 * returns a map, the call is forwarded to that map's entrySet or keySet; otherwise the holder's
 * own arrays are read. Entry lookups and removals match key and value together, so an entry whose
 * key is present with another value is neither contained nor removed.
 */
package app.ui2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

// Kind 0 is a view of the holder's entries, any other kind a view of its keys.
public final class ScheduleSelection extends AbstractSet
{
    /**
     * Chooses the branch in each method, and only the value 0 selects the entry behaviour.
     */
    public final int kind;
    public final CaptureRequestHolder holder;

    public ScheduleSelection(final CaptureRequestHolder holder, final int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            default: {
                // Both kinds clear the whole holder, since keys and entries live in the same
                // storage.
                this.holder.clear();
                return;
            }
            case 0: {
                this.holder.clear();
                return;
            }
        }
    }

    @Override
    public final boolean contains(final Object o) {
        switch (this.kind) {
            default: {
                return this.holder.containsKey(o);
            }
            case 0: {
                final CaptureRequestHolder holder = this.holder;
                final Map delegate = holder.delegate();
                // With a delegate map present, the holder's arrays are not consulted.
                if (delegate != null) {
                    return delegate.entrySet().contains(o);
                }
                // Anything that is not a Map.Entry, or whose key indexOf reports as -1, gives
                // false. A found key only matches when equalsNullSafe accepts the stored value
                // against the entry's value.
                if (o instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry)o;
                    final int index = holder.indexOf(entry.getKey());
                    if (index != -1) {
                        final Object[] values = holder.values;
                        values.getClass();
                        if (ComposeUtils.equalsNullSafe(values[index], entry.getValue())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            default: {
                final CaptureRequestHolder holder = this.holder;
                final Map delegate = holder.delegate();
                if (delegate != null) {
                    return delegate.keySet().iterator();
                }
                // IndexedItemsView receives 0 for the key view and 1 for the entry view.
                return new IndexedItemsView(holder, 0);
            }
            case 0: {
                final CaptureRequestHolder holder = this.holder;
                final Map delegate = holder.delegate();
                if (delegate != null) {
                    return delegate.entrySet().iterator();
                }
                return new IndexedItemsView(holder, 1);
            }
        }
    }

    @Override
    public final boolean remove(final Object o) {
        switch (this.kind) {
            default: {
                final CaptureRequestHolder holder = this.holder;
                final Map delegate = holder.delegate();
                if (delegate != null) {
                    return delegate.keySet().remove(o);
                }
                // removeKey returns CaptureRequestHolder.ABSENT when no key was removed, so any
                // other result counts as a removal.
                return holder.removeKey(o) != CaptureRequestHolder.ABSENT;
            }
            case 0: {
                final CaptureRequestHolder holder = this.holder;
                final Map delegate = holder.delegate();
                if (delegate != null) {
                    return delegate.entrySet().remove(o);
                }
                if (o instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry)o;
                    // When isUnallocated() is true, the call returns false without touching the
                    // arrays.
                    if (!holder.isUnallocated()) {
                        final int mask = holder.hashMask();
                        final Object key = entry.getKey();
                        final Object value = entry.getValue();
                        final Object table = holder.table;
                        // These getClass calls throw NullPointerException if the table, links,
                        // keys or values array is null.
                        table.getClass();
                        final int[] links = holder.links;
                        links.getClass();
                        final Object[] keys = holder.keys;
                        keys.getClass();
                        final Object[] values = holder.values;
                        values.getClass();
                        // removeEntry gets key, value, mask and all four arrays, and a result
                        // other than -1 is taken as the removed slot. That slot and the mask then
                        // go to moveEntry, and entryCount and modCount are adjusted here.
                        final int removed = ThemeOption.removeEntry(key, value, mask, table, links, keys, values);
                        if (removed != -1) {
                            holder.moveEntry(removed, mask);
                            --holder.entryCount;
                            // the modification counter advances in steps of 32
                            holder.modCount += 32;
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            default: {
                // Both kinds report the holder's size, because each entry has exactly one key.
                return this.holder.size();
            }
            case 0: {
                return this.holder.size();
            }
        }
    }
}

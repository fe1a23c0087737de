/*
 * Base for read-only Sets that compare and hash by content, whatever the iteration order.
 */
package app.ride.ui;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public transient ImmutableList cachedList;

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                // Equal sizes plus containsAll mean the same elements; a ClassCastException or
                // NullPointerException from the lookup counts as not equal.
                if (size() == set.size()) {
                    return containsAll(set);
                }
                return false;
            } catch (ClassCastException unused) {
                return false;
            } catch (NullPointerException unused2) {
                return false;
            }
        }
        return false;
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        int iHashCode = 0;
        for (Object obj : this) {
            // Sums the element hashes, with null as 0, so order does not matter; the int sum wraps
            // on overflow.
            iHashCode += obj != null ? obj.hashCode() : 0;
        }
        return iHashCode;
    }
}

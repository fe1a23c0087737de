/*
 * Gives Set-contract equals and hashCode, built only from size(), containsAll and iterator().
 */
package app.camera.compose;

import app.camera.compose.n_2;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends n_2 implements Set {

    public transient ImmutableListBase asListCache;

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != this && (obj instanceof Set)) {
            Set set = (Set) obj;
            // Equal sizes plus containsAll mean the sets are equal. A ClassCastException or
            // NullPointerException thrown while checking containment counts as not equal.
            try {
                return size() == set.size() && containsAll(set);
            } catch (ClassCastException | NullPointerException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        Iterator it = iterator();
        // Adds up the element hashes, counting null as 0, so iteration order cannot change the
        // result.
        int hash = 0;
        while (it.hasNext()) {
            Object next = it.next();
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }
}

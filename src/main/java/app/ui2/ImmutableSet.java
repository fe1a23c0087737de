package app.ui2;

import java.util.Set;

/** An immutable set; {@link #asList} is its elements as a list, made when first needed. */
@SuppressWarnings("rawtypes")
public abstract class ImmutableSet extends ImmutableCollectionBase implements Set {
    public transient ImmutableList asList;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set set = (Set) other;
        return set.size() == size() && containsAll(set);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Object element : this) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}

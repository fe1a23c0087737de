/*
 * Abstract set whose removeAll strategy is fixed by the variant given at construction: 0 and 1
 * delegate to helper functions, and any other value uses the loops here. retainAll uses
 * AbstractSet's own logic for every variant.
 */
package app.ui2;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class SwitchableAbstractSet extends AbstractSet {
    public final int variant;

    public SwitchableAbstractSet(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.variant) {
            case 0:
                return ScannerUiKt.removeAll(this, collection);
            case 1:
                return TypeMappingUtil.removeAllFrom(this, collection);
            default: {
                // A k8.Y_2 argument is replaced by the collection its g() returns before anything
                // is removed.
                Collection elements = (collection instanceof k8.Y_2) ? ((k8.Y_2) collection).g() : collection;
                // When the argument is a Set larger than this set, this set is walked and matches
                // are removed through its iterator; for example, 3 elements here against a
                // 10-element set costs 3 lookups instead of 10 remove calls.
                if ((elements instanceof Set) && elements.size() > size()) {
                    Iterator iterator = iterator();
                    boolean modified = false;
                    while (iterator.hasNext()) {
                        if (elements.contains(iterator.next())) {
                            iterator.remove();
                            modified = true;
                        }
                    }
                    return modified;
                }
                // A null argument reaches this call and throws NullPointerException; an empty one
                // leaves removed false.
                Iterator others = elements.iterator();

                boolean removed;
                // |= does not short-circuit, so remove runs for every element even after one call
                // has returned true.
                for (removed = false; others.hasNext(); removed |= this.remove(others.next())) {
                }

                return removed;
            }
        }

    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.variant) {
            case 0: {
                return super.retainAll(collection);
            }
            case 1: {
                return super.retainAll(collection);
            }
            default: {
                return super.retainAll(collection);
            }
        }
    }
}

/*
 * A WrappedCollection that also carries the RandomAccess marker; WrappedAsMap.get picks it when
 * the wrapped list is RandomAccess.
 */
package app.camera.compose;

import app.ui2.WrappedCollection;

import java.util.List;
import java.util.RandomAccess;

public final class WrappedRandomAccessList extends WrappedCollection implements RandomAccess {
    public WrappedRandomAccessList(ListMultimap listMultimap, Object obj, List list, WrappedCollection wrappedCollection) {
        super(listMultimap, obj, list, wrappedCollection);
    }
}

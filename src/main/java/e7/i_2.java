/*
 * Subclass of AbstractMapView that keeps a map from keys to lists and hands out WrappedList views
 * of them. c looks up a key's list, and wrapCollection picks RandomAccessWrappedList for lists
 * that implement RandomAccess.
 */
package e7;

import app.camera.compose.AbstractMapView;
import app.camera.compose.RandomAccessWrappedList;
import app.ui2.WrappedList;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public final class i_2 extends AbstractMapView implements Serializable {
    public transient Map map;
    public transient int d;

    public final WrappedList wrapCollection(Object key, Collection collection) {
        // Collections passed here must be Lists; any other kind fails this cast.
        List list = (List) collection;
        return list instanceof RandomAccess ? new RandomAccessWrappedList(this, key, list, null) : new WrappedList(this, key, list, null);
    }

    // A key without values gets a fresh list with room for three.
    public final WrappedList c(Object obj) {
        Collection collection = (Collection) this.map.get(obj);
        // The fresh list is not put into map here; c only wraps it.
        return wrapCollection(obj, (List) (collection != null ? collection : new ArrayList(3)));
    }
}

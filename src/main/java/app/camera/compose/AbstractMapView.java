/*
 * Gives subclasses equals, hashCode and toString through one map view. asMap builds that view from
 * the instance and its map field on the first call and keeps it in cachedAsMap.
 */
package app.camera.compose;

import app.camera.compose.i_2;
import java.util.Map;

public abstract class AbstractMapView {

    public transient CollectionView cachedView;
    public transient AsMap cachedAsMap;

    // Created on first use and cached afterwards.
    public final Map asMap() {
        AsMap asMap = this.cachedAsMap;
        if (asMap != null) {
            return asMap;
        }
        // On a subclass other than i_2 this cast throws ClassCastException, and hashCode and
        // toString fail with it.
        i_2 multimap = (i_2) this;
        AsMap newAsMap = new AsMap(multimap, multimap.map);
        this.cachedAsMap = newAsMap;
        return newAsMap;
    }

    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof AbstractMapView ? asMap().equals(((AbstractMapView) obj).asMap()) : false);
    }

    public final int hashCode() {
        return asMap().hashCode();
    }

    public final String toString() {
        return ((AsMap) asMap()).c.toString();
    }
}

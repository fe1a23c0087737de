/*
 * Static holder for a shared MultiTypeAdapter built with 10, plus a volatile array field that
 * starts empty.
 */
package objectpool;

import adapter.MultiTypeAdapter;

import java.util.ArrayList;

public abstract class ObjectPools {
    public static final MultiTypeAdapter pool = new MultiTypeAdapter(10);
    public static volatile MultiTypeAdapter[] poolCache;

    static {
        new ArrayList();
        poolCache = new MultiTypeAdapter[0];
    }
}

/*
 * Makes a map read-only by throwing UnsupportedOperationException from put, remove and clear.
 * Because they are final, no subclass can allow them; reading needs only the entrySet that
 * AbstractMap leaves abstract.
 */
package app.ui2;

import java.util.AbstractMap;

/** An immutable map: every change throws. */
@SuppressWarnings("rawtypes")
public abstract class ImmutableMap extends AbstractMap {
    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}

/*
 * A read-only map over its own copy of the given entries.
 */
package k8;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An unmodifiable map under its shortened name, with the entries it was built with. */
public final class g0_2 extends AbstractMap<Object, Object> {
    private final Map<Object, Object> entries;

    public g0_2(Map<Object, Object> entries) {
        // The LinkedHashMap copy keeps the source's iteration order and ignores its later changes;
        // the unmodifiable wrapper makes writes through entrySet throw.
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return entries.entrySet();
    }

    /**
     * Delegating avoids AbstractMap's linear scan of the entries.
     */
    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }
}

/*
 * Writes a value into a tree of maps, following a list of keys and creating intermediate levels as
 * needed.
 */
package app.ride.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import markers.ImmutableMarker;
import markers.MutableMarker;

public abstract class NestedMapUtils {
    public static void putNested(Map map, List list, String value) {
        Map child;
        // An empty key path leaves the map unchanged.
        if (list.isEmpty()) {
            return;
        }
        String key = (String) list.get(0);
        // The last key stores the value, replacing whatever was there.
        if (list.size() == 1) {
            map.put(key, value);
            return;
        }
        Object existing = map.get(key);
        // only reuse maps that can be written to
        if (existing instanceof Map && (!(existing instanceof ImmutableMarker) || existing instanceof MutableMarker)) {
            child = (Map) existing;
        } else {
            child = null;
        }
        // A missing, non-map or read-only entry is replaced by a new LinkedHashMap; for example,
        // {a="x"} with path [a, b] becomes {a={b=value}}.
        if (child == null) {
            child = new LinkedHashMap();
            map.put(key, child);
        }
        // Recurses on a subList view of the remaining keys.
        putNested(child, list.subList(1, list.size()), value);
    }
}

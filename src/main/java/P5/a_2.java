package P5;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Crash shield: an object (or class) whose code threw is remembered, and its callers skip it from then on. */
public final class a_2 {
    public static final Set<Object> a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private a_2() {
    }

    public static void a(Throwable error, Object owner) {
        if (owner != null) {
            a.add(owner);
        }
    }
}

package safety;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Crash guard of callbacks that must never take the app down: a callback whose work failed is
 * reported here and from then on is in {@link #disabled}, so it does nothing more.
 */
public final class FeatureGate {
    private FeatureGate() {
    }

    public static final Set<Object> disabled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static void report(Throwable error, Object owner) {
        disabled.add(owner);
        timber.log.Timber.e(error);
    }
}

package inject;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Scoped bindings: the instance is made on the first get() and the same one is returned after. */
public final class CachedProvider {
    private CachedProvider() {
    }

    public static <T> InstanceProvider<T> of(InstanceProvider<T> provider) {
        Provider<T> cached = DoubleCheck.provider(provider);
        return cached::get;
    }
}

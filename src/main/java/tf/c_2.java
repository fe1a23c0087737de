package tf;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Dagger's DoubleCheck under its shortened name: c(provider) makes the instance once and keeps it. */
public final class c_2 {
    private c_2() {
    }

    public static <T> i_2<T> c(i_2<T> provider) {
        Provider<T> cached = DoubleCheck.provider(provider);
        return cached::get;
    }
}

package tf;

import k8.g0_2;

/**
 * Dagger's class-key map under its shortened name: the map of a component keyed by the names of
 * the classes it holds entries for ({@link #a}).
 */
public final class f_2 {
    public final g0_2 a;

    public f_2(g0_2 map) {
        this.a = map;
    }
}

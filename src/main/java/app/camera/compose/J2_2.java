package app.camera.compose;

import kotlin.Pair;

/** Pairs under their shortened name: b(a, b) is the pair (a, b). */
public final class J2_2 {
    private J2_2() {
    }

    public static Pair b(Object first, Object second) {
        return new Pair(first, second);
    }
}

package Vf;

import kotlin.collections.AbstractList;

/** Kotlin's read-only AbstractList, whose size the code reads and overrides as f(). */
public abstract class e_2 extends AbstractList {
    public abstract int f();

    @Override
    public final int getSize() {
        return f();
    }
}

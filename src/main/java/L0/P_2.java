package L0;

import androidx.compose.runtime.SnapshotMutationPolicy;

import kotlin.jvm.internal.Intrinsics;

/** The structural equality policy of states: a write counts as a change when not equal(). */
public final class P_2 implements SnapshotMutationPolicy<Object> {
    public static final P_2 e = new P_2();

    private P_2() {
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    @Override
    public Object merge(Object previous, Object current, Object applied) {
        return null;
    }

    @Override
    public String toString() {
        return "StructuralEqualityPolicy";
    }
}

/*
 * Wraps an AnchoredDraggableState for a sheet that moves between Collapsed and Expanded, and
 * exposes its offset and its current value. collapse and expand hand a target to q4_2.b along with
 * the last recorded velocity, and pass the suspend marker up when that call suspends. The density
 * field is set from outside this class, and requireDensity fails if it was never set.
 */
package app.ui.compose2;

import app.ride.ui.q4_2;

import kotlin.jvm.functions.Function1;

public final class BottomSheetState {
    public N1.b_2 density;
    public final AnchoredDraggableState anchoredDraggableState;

    public BottomSheetState(D0.W_2 initialValue, n0.l animationSpec, Function1 confirmStateChange) {
        anchoredDraggableState = new AnchoredDraggableState(initialValue, new I_2(0, this), new z_2(this, 1), animationSpec, confirmStateChange);
        L0.r_2.I(new z_2(this, 3));
        L0.r_2.I(new z_2(this, 2));
    }

    /**
     * Throws IllegalArgumentException rather than returning null, so callers can use the result
     * without a null check.
     */
    public static final N1.b_2 requireDensity(BottomSheetState state) {
        N1.b_2 density = state.density;
        if (density == null) {
            String message = "The density on BottomSheetState (" + state
                    + ") was not set. Did you use BottomSheetState with the BottomSheetScaffold composable?";
            throw new IllegalArgumentException(message);
        }
        return density;
    }

    public final Object collapse(Zf.f_2 continuation) {
        D0.W_2 target = D0.W_2.Collapsed;
        AnchoredDraggableState draggableState = this.anchoredDraggableState;
        Object result = q4_2.b(draggableState, target, draggableState.lastVelocity.h(), continuation);
        // The result of q4_2.b is dropped unless it is the suspend marker, which goes up so the
        // caller suspends as well.
        if (result == ag.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Uf.w_2.a;
    }

    public final Object expand(Zf.f_2 continuation) {
        AnchoredDraggableState draggableState = this.anchoredDraggableState;
        SheetAnchors anchors = draggableState.getAnchors();
        D0.W_2 expanded = D0.W_2.Expanded;
        // Falls back to collapsed when there is no expanded anchor
        Object result = q4_2.b(draggableState, !anchors.positions.containsKey(expanded) ? D0.W_2.Collapsed : expanded, draggableState.lastVelocity.h(), continuation);
        if (result == ag.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Uf.w_2.a;
    }

    public final float getOffset() {
        // The offset is read from the draggable state on every call, and nothing is cached in this
        // class.
        return ((Number) this.anchoredDraggableState.offset.getValue()).floatValue();
    }

    public final boolean isCollapsed() {
        // At most one of isCollapsed and isExpanded is true, since both compare the same current
        // value with two different constants.
        return this.anchoredDraggableState.currentValue.getValue() == D0.W_2.Collapsed;
    }

    public final boolean isExpanded() {
        return this.anchoredDraggableState.currentValue.getValue() == D0.W_2.Expanded;
    }
}

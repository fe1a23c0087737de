/*
 * ScrollableState wrapper that passes scrolling, raw deltas and the in-progress flag to the
 * wrapped state. canScrollBackward and canScrollForward are answered instead from derived states
 * computed from an OffsetState through ThresholdCheck. Derived states cache their value and
 * recompute only when a state they read changes.
 */
package app.dispatch;

import app.functional.BinaryFunction;
import kotlin.coroutines.Continuation;
import gestures.ScrollableState;
import interaction.MutatePriority;
import runtime.ComposerKt;
import runtime.DerivedState;

public final class ScrollStateWrapper implements ScrollableState {
    public final ScrollableState delegate;
    public final DerivedState backwardState;
    public final DerivedState forwardState;

    public ScrollStateWrapper(ScrollableState scrollableState, OffsetState offsetState) {
        this.delegate = scrollableState;
        // ThresholdCheck gets 1 for the backward check and 0 for the forward one. Swapping the two
        // ints would swap the directions reported.
        this.backwardState = ComposerKt.derivedStateOf(new ThresholdCheck(offsetState, 1));
        this.forwardState = ComposerKt.derivedStateOf(new ThresholdCheck(offsetState, 0));
    }

    @Override
    public final boolean canScrollBackward() {
        return ((Boolean) this.backwardState.getValue()).booleanValue();
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.delegate.isScrollInProgress();
    }

    @Override
    public final boolean canScrollForward() {
        return ((Boolean) this.forwardState.getValue()).booleanValue();
    }

    @Override
    public final Object scroll(MutatePriority mutatePriority, BinaryFunction binaryFunction, Continuation continuation) {
        return this.delegate.scroll(mutatePriority, binaryFunction, continuation);
    }

    @Override
    public final float dispatchRawDelta(float f) {
        return this.delegate.dispatchRawDelta(f);
    }
}

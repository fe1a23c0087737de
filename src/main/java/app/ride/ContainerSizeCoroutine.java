/*
 * Computes an integer size from several Compose int states and writes it to resultState, as a
 * coroutine body that finishes in one call. The value is half of the current size plus the gap
 * between targetSize and the base state. When a vehicle is present and the value falls below
 * padding plus extra, it is raised.
 */
package app.ride;

import androidx.compose.runtime.MutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tormevan.rider.data.vehicle.Vehicle;

public final class ContainerSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int targetSize;
    public final Vehicle vehicle;
    public final int offset;
    public final MutableIntState baseState;
    public final MutableIntState sizeState;
    public final MutableIntState extraState;
    public final MutableIntState paddingState;
    public final MutableIntState resultState;

    public ContainerSizeCoroutine(int targetSize, Vehicle vehicle, int offset,
                                  MutableIntState baseState, MutableIntState sizeState,
                                  MutableIntState extraState, MutableIntState paddingState,
                                  MutableIntState resultState, Continuation continuation) {
        super(2, continuation);
        this.targetSize = targetSize;
        this.vehicle = vehicle;
        this.offset = offset;
        this.baseState = baseState;
        this.sizeState = sizeState;
        this.extraState = extraState;
        this.paddingState = paddingState;
        this.resultState = resultState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ContainerSizeCoroutine(this.targetSize, this.vehicle, this.offset,
                this.baseState, this.sizeState, this.extraState,
                this.paddingState, this.resultState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContainerSizeCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object error) {
        ResultKt.throwOnFailure(error);

        int base = this.baseState.getIntValue();
        int delta = this.targetSize - base;
        // Integer division truncates. With targetSize 300, base 100 and size 200, delta is 200 and
        // adjusted is (200 + 200) / 2 = 200; a sum of 401 also gives 200.
        int adjusted = (this.sizeState.getIntValue() + delta) / 2;

        // With a vehicle shown, keep the result above the combined extra and padding size
        if (this.vehicle != null) {
            int extra = this.extraState.getIntValue();
            int combined = this.paddingState.getIntValue() + extra;
            // Example: extra 150 and padding 100 give combined 250, so an adjusted 200 becomes 250
            // plus offset. With a null vehicle the halved value is kept as it is.
            if (adjusted < combined) {
                adjusted = combined + this.offset;
            }
        }

        // The state write lets Compose readers of resultState see the new size; nothing here
        // suspends.
        this.resultState.setIntValue(adjusted);
        return Unit.INSTANCE;
    }
}

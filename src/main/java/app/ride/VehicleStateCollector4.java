/*
 * Reports, through the BooleanSink callback, whether the vehicle state is empty and the paused
 * state is false. The scope passed to invoke is ignored; create only copies the three captured
 * values into a fresh instance. invokeSuspend reads both states at the moment it runs.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.map.BooleanSink;

import compose.ComposeState;
import compose.MutableState;

import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class VehicleStateCollector4 extends SuspendLambda implements BinaryFunction {
    public final Function1 $onVehicleReady;
    public final ComposeState $pausedFlow;
    public final ComposeState $vehicleFlow;

    public VehicleStateCollector4(BooleanSink booleanSink, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$onVehicleReady = booleanSink;
        this.$vehicleFlow = mutableState;
        this.$pausedFlow = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VehicleStateCollector4((BooleanSink) this.$onVehicleReady, (MutableState) this.$vehicleFlow, (MutableState) this.$pausedFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VehicleStateCollector4 vehicleStateCollector4 = (VehicleStateCollector4) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        vehicleStateCollector4.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // For example, a null vehicle with paused false gives true, while any vehicle, or paused
        // true, gives false. The paused state must hold a non-null Boolean, because it is unboxed
        // here.
        Boolean boxBoolean = null == this.$vehicleFlow.getValue() && !((Boolean) this.$pausedFlow.getValue()).booleanValue();
        this.$onVehicleReady.invoke(boxBoolean);
        return Unit.INSTANCE;
    }
}

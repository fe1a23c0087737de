/*
 * Packs three combined inputs, a vehicle list, a zone list and a count, into one Triple in that
 * order, so a later step receives them as a single value.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.QuaternaryFunction;

import kotlin.coroutines.Continuation;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class VehicleListMerger extends SuspendLambda implements QuaternaryFunction {
    public int count;
    public List vehicles;
    public List zones;

    public VehicleListMerger(final int arity, final Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2, final Object p3) {
        // Arity 4 counts the three inputs and the continuation. The count arrives as any Number
        // and is narrowed to int, so a long 2147483648 becomes -2147483648.
        final VehicleListMerger merger = new VehicleListMerger(4, (Continuation) p3);
        merger.vehicles = (List) p0;
        merger.zones = (List) p1;
        merger.count = ((Number) p2).intValue();
        return merger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final List vehicles = this.vehicles;
        final List list = this.zones;
        return new Triple(vehicles, list, this.count);
    }
}

/*
 * Decides whether the zone list flows on or is replaced by an empty list, using the zones, the
 * fetch arguments and a number. An empty list comes back only when the arguments are null and the
 * number is below 1; otherwise the zones pass through unchanged.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.QuaternaryFunction;
import app.vehicle.api.VehicleFetcherArgs;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class ZoneListSelector extends SuspendLambda implements QuaternaryFunction {
    public VehicleFetcherArgs location;
    public long delayMillis;
    public List zones;

    public ZoneListSelector(final int arity, final Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2, final Object p3) {
        final ZoneListSelector operator = new ZoneListSelector(4, (Continuation) p3);
        operator.zones = (List) p0;
        operator.location = (VehicleFetcherArgs) p1;
        operator.delayMillis = ((Number) p2).longValue();
        return operator.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultUtils.rethrowFailure(result);
        final List zones = this.zones;
        final VehicleFetcherArgs location = this.location;
        final long elapsedSinceLastFetch = this.delayMillis;
        // Example: null arguments with 0 gives the empty list; null with 1, or any non-null
        // arguments with 0, gives the zones.
        final boolean skipFetch = location == null && elapsedSinceLastFetch < 1L;
        return skipFetch ? EmptyList.INSTANCE : zones;
    }
}

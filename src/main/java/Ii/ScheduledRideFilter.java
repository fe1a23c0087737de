/*
 * Transform handed to Flow combine by the view model: it gets the latest rides list and
 * cancelled-id list and, in mode 0, returns the rides not yet cancelled. Every call to invoke
 * builds a new instance that holds both lists and the continuation, then runs its body at once. As
 * a result, one shared filter object serves each emission without keeping state between them.
 */
package Ii;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.TernaryFunction;

import app.camera.compose.ResultUtils;

import coroutines.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

import tormevan.rider.data.taxi.ScheduledRide;

/** Mode 0 drops rides whose id is in the cancelled list; any other mode pairs both lists. */
public final class ScheduledRideFilter extends SuspendLambda implements TernaryFunction {
    public List rides;
    public List cancelledIds;
    public final int mode;

    public ScheduledRideFilter(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int mode = this.mode;
        List p1Casted = (List) p1;
        List p2Casted = (List) p2;
        switch (mode) {
            case 0:
                {
                    ScheduledRideFilter filter = new ScheduledRideFilter(3, 0, (Continuation) p3);
                    filter.rides = p1Casted;
                    filter.cancelledIds = p2Casted;
                    return filter.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    ScheduledRideFilter filter = new ScheduledRideFilter(3, 1, (Continuation) p3);
                    filter.rides = p1Casted;
                    filter.cancelledIds = p2Casted;
                    return filter.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0:
                {
                    ResultUtils.rethrowFailure(obj);
                    List list = (List) this.rides;
                    List cancelledIds = (List) this.cancelledIds;
                    Iterable iterable = list;
                    ArrayList arrayList = new ArrayList();
                    // Input order is kept: rides with ids 4, 5 and 6 and cancelledIds [5] give
                    // rides 4 and 6. With no cancelled ids, every ride is copied. contains scans
                    // the id list once per ride.
                    for (Object element : iterable) {
                        ScheduledRide ride = (ScheduledRide) element;
                        // The boxed id is compared by Integer equality, so it matches the
                        // Integer.valueOf ids stored by ScheduledRideAppender.
                        if (!cancelledIds.contains(new Integer(ride.getRideId()))) {
                            arrayList.add(element);
                        }
                    }
                    return arrayList;
                }
            default:
                {
                    ResultUtils.rethrowFailure(obj);
                    List a = (List) this.rides;
                    List b = (List) this.cancelledIds;
                    return new Pair(a, b);
                }
        }
    }
}

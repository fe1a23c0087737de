/*
 * A Flow that passes an upstream StateFlow through a ParkZoneFilterCollector. That collector wraps
 * the downstream collector together with the same-day reservation flag and the view model. Each
 * collect call builds a new filter collector and starts a new upstream collection, so separate
 * collectors do not share filter state.
 */
package app.rent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FilteredZoneFlow implements Flow {
    public final Flow upstream;
    public final boolean $showSameDayReservationZones;
    public final RentMapViewModel this$0;

    public FilteredZoneFlow(StateFlow stateFlow, boolean showSameDayReservationZones, RentMapViewModel rentMapViewModel) {
        this.upstream = stateFlow;
        this.$showSameDayReservationZones = showSameDayReservationZones;
        this.this$0 = rentMapViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ParkZoneFilterCollector parkZoneFilterCollector = new ParkZoneFilterCollector(flowCollector, this.$showSameDayReservationZones, this.this$0);
        Object objCollect = this.upstream.collect(parkZoneFilterCollector, continuation);
        // COROUTINE_SUSPENDED is passed back so the caller knows the collection has suspended;
        // otherwise completion is reported as Unit.
        if (objCollect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objCollect;
        }
        return Unit.INSTANCE;
    }
}

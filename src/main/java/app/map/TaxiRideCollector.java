/*
 * FlowCollector with two modes chosen by kind. With a nonzero kind, each value is a Fetcher: its
 * timestamp is refreshed, then its data state is collected by a kind-0 collector sharing the same
 * NavController and MutableState. With kind 0, each TaxiRideResponse that is a success whose ride
 * status maps to case 1, 2 or 3 pops back to homeRoute and selects the TAXI flow.
 */
package app.map;

import app.cache2.RideStatus;
import app.cache2.TaxiRideResponse;
import app.cache3.Fetcher;
import app.init.RideFlowType;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavController;

import tormevan.rider.data.taxi.TaxiRide;
import tormevan.rider.data.taxi.TaxiRideResponseSuccess;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class TaxiRideCollector implements FlowCollector {
    /**
     * Zero means the collector handles responses; any other value means it handles fetchers.
     */
    public final int kind;
    public final NavController navigationHelper;
    public final MutableState controlFlowState;

    public TaxiRideCollector(NavController navigator, MutableState flowState, int index) {
        kind = index;
        navigationHelper = navigator;
        controlFlowState = flowState;
    }

    @Override
    public final Object emit(Object state, Continuation continuation) {
        if (this.kind != 0) {
            TaxiRideCollector collector = new TaxiRideCollector(this.navigationHelper, this.controlFlowState, 0);
            Fetcher fetcher = (Fetcher) state;
            // The timestamp is refreshed before collection starts.
            fetcher.refreshTimestamp();
            Object object = fetcher.getDataState().collect(collector, continuation);
            // If the inner collect suspended, that marker is passed up; otherwise the caller gets
            // Unit, whatever collect returned.
            return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
        } else {
            TaxiRideResponse taxiRideResponse = (TaxiRideResponse) state;
            // Non-success responses and successes without a ride are skipped.
            if (taxiRideResponse instanceof TaxiRideResponseSuccess) {
                TaxiRide taxi = ((TaxiRideResponseSuccess) taxiRideResponse).getRide();
                if (taxi != null) {
                    RideStatus status = taxi.getRideStatus();
                    int flowStep;
                    if (status == null) {
                        // A null status gets -1, which matches no case.
                        flowStep = -1;
                    } else {
                        // A status with ordinal 5 maps to 2 and navigates; ordinal 4 maps to 0 and
                        // does nothing.
                        flowStep = RideStatusMapping.$SwitchMap$RideStatus[status.ordinal()];
                    }
                    if (flowStep == 1 || flowStep == 2 || flowStep == 3) {
                        // With inclusive false, homeRoute itself stays on the back stack, and only
                        // the screens above it are popped.
                        this.navigationHelper.popBackStack("homeRoute", false);
                        this.controlFlowState.setValue(RideFlowType.TAXI);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

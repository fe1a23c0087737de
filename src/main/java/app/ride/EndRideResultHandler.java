/*
 * Handles the InsufficientFundsEndRideNavigationResult arriving on the home route. It clears the
 * confirming flag, then picks the vehicle to report. That is the loaded vehicle if it has an
 * active ride; otherwise it is the first share candidate that is found in the vehicle list. For
 * that vehicle it posts an EndRideEvent with its id and whether its type is in the stops list. If
 * no such vehicle is found, nothing is posted.
 */
package app.ride;

import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.insufficientfunds.SerializableSentinel;
import app.map.EndRideEvent;
import app.navigation3.NavigationChannel;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.rider.data.vehicle.Vehicle;

public final class EndRideResultHandler extends SuspendLambda implements BinaryFunction {
    public final RideViewModel2 this$0;

    public EndRideResultHandler(RideViewModel2 rideViewModel2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = rideViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EndRideResultHandler(this.this$0, continuation);
    }

    /**
     * Runs the body at once on a fresh copy and reports TRUE whatever the body did.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((EndRideResultHandler) create((SerializableSentinel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        RideViewModel2 rideViewModel2 = this.this$0;
        MutableStateFlow mutableStateFlow = rideViewModel2.isConfirming;
        Boolean boxBoolean = Boolean.FALSE;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(boxBoolean);
        Vehicle vehicle = (Vehicle) rideViewModel2.getLoading().getValue();
        MutableStateFlow stateFlow = rideViewModel2.stopsState;
        NavigationChannel navigationChannel = rideViewModel2.accountRepository;
        if (vehicle != null && vehicle.isActiveRide()) {
            // For example, if stopsState holds types [A, B] and the vehicle is of type B, contains
            // is true.
            boolean contains = CollectionsKt.contains((Iterable) stateFlow.getValue(), vehicle.getType());
            int id = vehicle.getId();
            navigationChannel.setResult("EndRideEvent", "homeRoute", new EndRideEvent(id, contains));
        } else {
            // An empty candidate list gives null here, so nothing is posted.
            Integer num = (Integer) CollectionsKt.firstOrNull((List) rideViewModel2.shareCandidates.getValue());
            if (num != null) {
                List list = (List) rideViewModel2.getVehiclesState().getValue();
                Vehicle vehicleOrNull = null;
                if (list != null) {
                    Iterator it = ((Iterable) list).iterator();
                    while (it.hasNext()) {
                        Object item = it.next();
                        // The first vehicle whose id equals the candidate wins; a null list leaves
                        // no match, and then nothing is posted.
                        if (((Vehicle) item).getId() == num.intValue()) {
                            vehicleOrNull = (Vehicle) item;
                            break;
                        }
                    }
                }
                if (vehicleOrNull != null) {
                    int id = vehicleOrNull.getId();
                    Integer numBoxInt = new Integer(id);
                    MutableStateFlow mutableStateFlow2 = rideViewModel2.retryState;
                    mutableStateFlow2.getClass();
                    // retryState is set only on this path, never for an active ride.
                    mutableStateFlow2.setValue(numBoxInt);
                    navigationChannel.setResult("EndRideEvent", "homeRoute", new EndRideEvent(id, CollectionsKt.contains((Iterable) stateFlow.getValue(), vehicleOrNull.getType())));
                }
            }
        }
        return Boolean.TRUE;
    }
}

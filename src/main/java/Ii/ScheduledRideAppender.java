/*
 * Handles one RideCanceledResult by adding its ride id to the view model's ridesState, which
 * ScheduledRideFilter uses to hide rides. create binds a copy to the event, and invoke runs that
 * copy's body at once and answers Boolean.TRUE.
 */
package Ii;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.functional.BinaryFunction;

import app.camera.compose.ResultUtils;

import coroutines.internal.SuspendLambda;

import app.taxi.RideCanceledResult;

import java.util.ArrayList;
import java.util.Collection;

public final class ScheduledRideAppender extends SuspendLambda implements BinaryFunction {
    public Object event;
    public final CancelTaxiBookingViewModel viewModel;

    public ScheduledRideAppender(CancelTaxiBookingViewModel cancelTaxiBookingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cancelTaxiBookingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScheduledRideAppender appender = new ScheduledRideAppender(this.viewModel, continuation);
        appender.event = obj;
        return appender;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ScheduledRideAppender) create((RideCanceledResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        RideCanceledResult result = (RideCanceledResult) this.event;
        MutableStateFlow ridesState = this.viewModel.ridesState;
        Collection collection = (Collection) ridesState.getValue();
        int i = result.rideId;
        // A new list is built and set, rather than the old one being changed, because
        // MutableStateFlow only emits a value unequal to the current one. For example, [7] plus
        // ride 9 gives [7, 9]. A repeated id is appended again, which the filter's contains check
        // tolerates.
        ArrayList arrayList = new ArrayList(CollectionsKt.plus(collection, (Object) Integer.valueOf(i)));
        ridesState.getClass();
        ridesState.setValue(arrayList);
        return Boolean.TRUE;
    }
}

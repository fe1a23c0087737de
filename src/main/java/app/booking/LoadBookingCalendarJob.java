/*
 * Loads one booking by id and token in the view model's own scope. create discards its first
 * argument and copies the view model, id and token into a new instance. invoke requires that first
 * argument to be Unit. invokeSuspend hands a new LoadBookingJob to tg.C_2.z together with
 * viewModelScope.
 */
package app.booking;

import androidx.lifecycle.ViewModelKt;

import app.functional.BinaryFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class LoadBookingCalendarJob extends SuspendLambda implements BinaryFunction {

    public final BookingExtendedViewModel viewModel;
    public final String bookingId;
    public final String token;

    public LoadBookingCalendarJob(BookingExtendedViewModel bookingExtendedViewModel, String bookingId, String token, Continuation continuation) {
        super(2, continuation);
        this.viewModel = bookingExtendedViewModel;
        this.bookingId = bookingId;
        this.token = token;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String bookingId = this.bookingId;
        String token = this.token;
        return new LoadBookingCalendarJob(this.viewModel, bookingId, token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be Unit or null; anything else fails the cast.
        LoadBookingCalendarJob extendRentalViewModel = (LoadBookingCalendarJob)create((Unit)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        extendRentalViewModel.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BookingExtendedViewModel extendRentalViewModel = this.viewModel;
        // Taking viewModelScope instead of a caller's scope ties the job to the view model's
        // lifetime.
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(extendRentalViewModel);
        String token = this.token;
        String id = this.bookingId;
        // LoadBookingJob takes the id before the token, the reverse of the order they are read
        // above. Swapping the two arguments would pass the token as the id.
        tg.C_2.z(coroutineScope, null, 0, new LoadBookingJob(extendRentalViewModel, id, token, null), 3);
        return Unit.INSTANCE;
    }
}

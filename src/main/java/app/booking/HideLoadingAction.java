/*
 * One-argument action that switches the view model's loading flag on. invoke casts its only
 * argument to a continuation, makes a new instance bound to it, runs the body at once with Unit
 * and returns Unit. The body passes true to BookingExtendedViewModel.setLoading.
 */
package app.booking;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class HideLoadingAction extends SuspendLambda implements Function1<Object, Object> {

    public final BookingExtendedViewModel viewModel;

    public HideLoadingAction(BookingExtendedViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new HideLoadingAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        HideLoadingAction freeScootersRentViewModel = (HideLoadingAction)create((Continuation)obj);
        Unit unit = Unit.INSTANCE;
        freeScootersRentViewModel.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke passes Unit, so this check never throws when the body is reached that way.
        ResultKt.throwOnFailure(obj);
        BookingExtendedViewModel extendRentalViewModel = this.viewModel;
        BookingExtendedViewModel.setLoading(extendRentalViewModel, true);
        return Unit.INSTANCE;
    }
}

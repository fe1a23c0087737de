/*
 * One-argument action that sets the view model's loading flag to true. invoke casts its argument
 * to a continuation, builds a fresh instance through create, runs the body with Unit and returns
 * Unit.
 */
package app.booking;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ShowLoadingAction extends SuspendLambda implements Function1<Object, Object> {

    public final BookingExtendedViewModel viewModel;

    public ShowLoadingAction(BookingExtendedViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ShowLoadingAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ShowLoadingAction freeScootersRentViewModel = (ShowLoadingAction)create((Continuation)obj);
        Unit unit = Unit.INSTANCE;
        freeScootersRentViewModel.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BookingExtendedViewModel extendRentalViewModel = this.viewModel;
        // Behaves the same as HideLoadingAction. Both pass true, so neither of them clears
        // loading.
        BookingExtendedViewModel.setLoading(extendRentalViewModel, true);
        return Unit.INSTANCE;
    }
}

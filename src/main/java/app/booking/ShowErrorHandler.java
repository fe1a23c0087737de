/*
 * Error callback whose body sets the view model's loading flag to false. invoke expects a
 * Throwable and a continuation, and creates a new instance without keeping the throwable. It runs
 * invokeSuspend directly with Unit and returns false, whatever the body does.
 */
package app.booking;

import app.functional.BinaryFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowErrorHandler extends SuspendLambda implements BinaryFunction {

    public final BookingExtendedViewModel viewModel;

    public ShowErrorHandler(BookingExtendedViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any first argument that is neither a Throwable nor null throws ClassCastException.
        ShowErrorHandler extendRentalViewModel = (ShowErrorHandler) create((Throwable) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        extendRentalViewModel.invokeSuspend(unit);
        return false;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BookingExtendedViewModel extendRentalViewModel = this.viewModel;
        // Same effect as HideErrorHandler: loading is turned off, never on.
        BookingExtendedViewModel.setLoading(extendRentalViewModel, false);
        return false;
    }
}

/*
 * Error callback that turns the loading flag off. invoke takes a Throwable and a continuation,
 * builds a fresh copy through create, runs the copy's body directly and returns false. The
 * throwable itself is not kept or inspected.
 */
package app.booking;

import app.functional.BinaryFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HideErrorHandler extends SuspendLambda implements BinaryFunction {

    public final BookingExtendedViewModel viewModel;

    public HideErrorHandler(BookingExtendedViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HideErrorHandler extendRentalViewModel = new HideErrorHandler(this.viewModel, continuation);
        return extendRentalViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Throwable or null throws ClassCastException here.
        HideErrorHandler extendRentalViewModel = (HideErrorHandler) create((Throwable) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        extendRentalViewModel.invokeSuspend(unit);
        return false;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BookingExtendedViewModel extendRentalViewModel = this.viewModel;
        // Clears loading through the view model's runAction path. invoke ignores what
        // invokeSuspend returns.
        BookingExtendedViewModel.setLoading(extendRentalViewModel, false);
        return false;
    }
}

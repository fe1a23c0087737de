/*
 * Reacts to a successful extend-booking response by storing a result for the home route and then
 * sending a dialog that shows the server's message. create copies the handler and keeps the
 * response in value. invoke runs the copy's body at once with Unit, and invokeSuspend reads the
 * response back from value.
 */
package app.booking;

import dialogs.DialogFactory;

import app.functional.BinaryFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.core.data.DialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.rent.ExtendBookingResponse;

public final class ExtendBookingResultHandler extends SuspendLambda implements BinaryFunction {

    public Object value;
    public final BookingExtendedViewModel viewModel;

    public ExtendBookingResultHandler(BookingExtendedViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ExtendBookingResultHandler extendRentalViewModel = new ExtendBookingResultHandler(this.viewModel, continuation);
        extendRentalViewModel.value = obj;
        return extendRentalViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ExtendBookingResponse or null; anything else throws
        // ClassCastException.
        ExtendBookingResultHandler extendRentalViewModel = (ExtendBookingResultHandler)create((ExtendBookingResponse)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        extendRentalViewModel.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj is a failed Result. invoke always passes Unit, so this check never
        // throws on that path.
        ResultKt.throwOnFailure(obj);
        ExtendBookingResponse extendBookingResponse = (ExtendBookingResponse)value;
        BookingExtendedViewModel extendRentalViewModel = this.viewModel;
        // The result is stored before the dialog event is sent.
        extendRentalViewModel.eventChannel.setResult("BookingExtendedCalendarResult", "homeRoute", BookingExtendedMarker.instance);
        // The dialog uses the response message, the "alert.ok" label and HomeRouteScreen.homeRoute
        // as its target. A null response throws NullPointerException when its message is read.
        extendRentalViewModel.eventChannel.send(DialogFactory.create(new DialogArgs(null, null, new DialogIcon.EmojiDialogIcon(null, "\ud83c\udf89", 0, 5, null), extendBookingResponse.message, null, null, "alert.ok", null, false, null, false, null, 4019, null), app.camera.compose.V3_2.c(HomeRouteScreen.homeRoute), false, 4));
        return Unit.INSTANCE;
    }
}

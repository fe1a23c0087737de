/*
 * Handles a taxi status response for the map view model. A success acts only when notifyOnResult
 * was set: an active ride refreshes the timestamp on the page fetcher, and otherwise an available
 * service opens the where-to-go flow. An error response becomes a warning dialog built from its
 * message and message title and sent through the navigator. Any other response type is ignored.
 */
package app.maps.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import dialogs.DialogFactory;
import app.cache3.Fetcher;
import app.functional.BinaryFunction;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import rides.TaxiGetStatusResponse;
import app.camera.compose.ResultUtils;

import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.taxi.TaxiGetStatusResponseError;
import tormevan.rider.data.taxi.TaxiGetStatusResponseSuccess;

// Interpretation of the received status
public final class GetStatusHandler extends SuspendLambda implements BinaryFunction {

    public Object response;
    /**
     * Chosen by whoever builds the handler; when it is false, a successful status is accepted
     * without any visible effect.
     */
    public final boolean notifyOnResult;
    public final TaxiMapViewModel viewModel;

    public GetStatusHandler(boolean p0, TaxiMapViewModel p1, Continuation p2) {
        super(2, p2);
        this.notifyOnResult = p0;
        this.viewModel = p1;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        var v0 = new GetStatusHandler(this.notifyOnResult, this.viewModel, p2);
        v0.response = p1;
        return v0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unlike the sibling handlers, invoke returns whatever invokeSuspend returns, and that is
        // Unit on every path.
        return ((GetStatusHandler)this.create((TaxiGetStatusResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        var v0 = (TaxiGetStatusResponse) response;
        if (v0 instanceof TaxiGetStatusResponseSuccess) {
            if (this.notifyOnResult) {

                // An active ride takes precedence: when it is set, availability is not checked and
                // no navigation happens.
                if (((TaxiGetStatusResponseSuccess) v0).getActiveRide()) {
                    var v1 = viewModel.getPageFetcher().getValue();
                    ((Fetcher)v1).refreshTimestamp();
                }
                else if (((TaxiGetStatusResponseSuccess)v0).isAvailable()) {
                    viewModel.navigateToWhereToGo();
                }
            }
            return Unit.INSTANCE;
        }
        else if (!(v0 instanceof TaxiGetStatusResponseError)) {
            return Unit.INSTANCE;
        } else {
            // The warning dialog here is built from getMessageTitle, whereas the classes error
            // uses getTitle.
            viewModel.navigator.send(DialogFactory.build(new DialogArgs(((TaxiGetStatusResponseError)v0).getMessage(), null,
                new DialogIcon$EmojiDialogIcon("EMOJI", "\u26A0\uFE0F", 40), ((TaxiGetStatusResponseError)v0).getMessageTitle(), null, null,
                null, null, true, null, true, null), null, false, 6));
            return Unit.INSTANCE;
        }
    }

}

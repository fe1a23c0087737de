/*
 * Handles the reply to a payment request on the wallet screen. A reply with no message records the
 * payment page URL, route and external-browser flag through diagnostics, then steps the wallet
 * action back from its in-progress form to the idle one. A reply with a message starts a wallet
 * refresh through requestExecutor; depending on the action it then opens the add-card screen or
 * the payment success screen, or shows the message, and finally restores or resets the action.
 * Each setAction call runs in its own nested mutable snapshot.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import app.camera.compose.ResultUtils;

import app.navigation3.NavigationChannel;

import app.ui.compose.ActionLambda;

import android.support.v4.media.session.NavigationRoutes;

import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs;
import tormevan.rider.data.payment.custombaseurl.PaymentRequestResponse;

import flows.StateHolder;

import io.sentry.internal.debugmeta.PaymentPageLauncher;

import kotlin.reflect.KProperty;

import api.ApiCalls;

import errors.IllegalEnumException;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentRequestResponseHandler extends SuspendLambda implements BinaryFunction {
    /**
     * Set by create from the invoke argument and cast to PaymentRequestResponse when the body
     * runs.
     */
    public Object response;
    public final WalletViewModel viewModel;
    /**
     * Passed to diagnostics.record together with the page URL.
     */
    public final String route;

    public PaymentRequestResponseHandler(WalletViewModel walletViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
        this.route = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentRequestResponseHandler paymentRequestResponseHandler = new PaymentRequestResponseHandler(this.viewModel, this.route, continuation);
        paymentRequestResponseHandler.response = obj;
        return paymentRequestResponseHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentRequestResponseHandler paymentRequestResponseHandler = (PaymentRequestResponseHandler) create((PaymentRequestResponse) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        paymentRequestResponseHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) this.response;
        String str = paymentRequestResponse.message;
        // Starts as PromoAddCard; the switch keeps this value for both promo-card states, and the
        // message branch writes it back unchanged.
        PaymentState nextState = PaymentState.PromoAddCard;
        WalletViewModel walletViewModel = this.viewModel;
        // An empty message counts the same as a missing one.
        if (str == null || str.length() == 0) {
            PaymentPageLauncher diagnostics = walletViewModel.diagnostics;
            // The wallet route is passed on only when the args set afterSuccessPopUp; otherwise
            // record receives null.
            String str2 = walletViewModel.args.afterSuccessPopUp ? "walletRoute/{argumentPlaceholder}" : null;
            boolean z = paymentRequestResponse.externalBrowserFlow;
            String str3 = this.route;
            diagnostics.record(paymentRequestResponse.paymentPageUrl, str3, str2, z);
            Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
            MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
            MutableSnapshot nestedSnapshot;
            if (mutableSnapshot == null || (nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                try {
                    // Falls back from an in-progress state to its idle counterpart.
                    switch (WalletViewModel.getAction(walletViewModel).ordinal()) {
                        case 0:
                            nextState = PaymentState.None;
                            break;
                        case 1:
                        case 2:
                            nextState = PaymentState.Debt;
                            break;
                        case 3:
                        case 4:
                            nextState = PaymentState.AddEditCard;
                            break;
                        case 5:
                        // Both promo-card states fall through and keep the initial PromoAddCard.
                        case 6:
                            break;
                        case 7:
                        case 8:
                            nextState = PaymentState.AutoTopUp;
                            break;
                        case 9:
                        case 10:
                            nextState = PaymentState.TopUp;
                            break;
                        case 11:
                            nextState = PaymentState.PayRequiredAmount;
                            break;
                        default:
                            throw new IllegalEnumException();
                    }
                    walletViewModel.setAction(nextState);
                } finally {
                    nestedSnapshot.restoreCurrent(previousSnapshot);
                }
                nestedSnapshot.apply().check();
            } finally {
                nestedSnapshot.dispose();
            }
        } else {
            KProperty[] kPropertyArr = WalletViewModel.$$delegatedProperties;
            CoroutineScope scope = ViewModelKt.getViewModelScope(walletViewModel);
            FetchWalletJob fetchWalletJob = new FetchWalletJob(walletViewModel, null);
            ErrorSuppressor errorSuppressor = new ErrorSuppressor(2, null);
            // The wallet refresh goes to requestExecutor in the view model scope, with
            // FetchWalletJob as the work and ErrorSuppressor as the error callback.
            ApiCalls.launchCall(walletViewModel.requestExecutor, scope, null, fetchWalletJob, null, errorSuppressor, null, 42);
            StateHolder stateHolder = walletViewModel.action;
            PaymentState paymentState = (PaymentState) stateHolder.state.getValue();
            // The action is read once here, after the refresh has been started.
            switch (paymentState) {
                case AddEditCardInProgress:
                case PromoAddCardInProgress:
                    walletViewModel.navigateToAddCard();
                    break;
                case TopUpInProgress: {
                    NavigationChannel navigationChannel = walletViewModel.navigationChannel;
                    // Only TopUpInProgress leads to the payment success screen.
                    navigationChannel.navigate(NavigationRoutes.toRoute(new PaymentSuccessArgs(null, null, 3, null)));
                    break;
                }
                default: {
                    String message = paymentRequestResponse.message;
                    // For every other action, the message is shown through updateUi wrapped in an
                    // ActionLambda.
                    if (message != null) {
                        walletViewModel.updateUi(null, new ActionLambda(message, 8));
                    }
                    break;
                }
            }
            // The action is read again after the switch, so the navigation above has already been
            // requested. Only PromoAddCardInProgress is set back, to the unchanged nextState
            // PromoAddCard; every other action goes through resetAction.
            if (stateHolder.state.getValue() == PaymentState.PromoAddCardInProgress) {
                Snapshot currentSnapshot2 = Snapshot.Companion.getCurrent();
                MutableSnapshot mutableSnapshot2 = currentSnapshot2 instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot2 : null;
                MutableSnapshot nestedSnapshot2;
                if (mutableSnapshot2 == null || (nestedSnapshot2 = mutableSnapshot2.takeNestedMutableSnapshot(null, null)) == null) {
                    throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
                }
                try {
                    Snapshot previousSnapshot2 = nestedSnapshot2.makeCurrent();
                    try {
                        walletViewModel.setAction(nextState);
                    } finally {
                        nestedSnapshot2.restoreCurrent(previousSnapshot2);
                    }
                    nestedSnapshot2.apply().check();
                } finally {
                    nestedSnapshot2.dispose();
                }
            } else {
                walletViewModel.resetAction();
            }
        }
        return Unit.INSTANCE;
    }
}

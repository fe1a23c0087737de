/*
 * Starts the wallet screen's work in the scope given to invoke. On a run where initialized holds
 * null, it records the wallet screen analytics trigger. If the args also set isNeedAddCard and the
 * add-card dialog has not yet been shown, it sets the action to AddEditCard, marks the dialog as
 * shown and opens the add-payment-card screen. On every run it then starts data sync, launches
 * WalletScreenObserver and attaches one handler to each of seven navigation result types on the
 * wallet route's back stack entry.
 */
package app.wallet;

import androidx.lifecycle.SavedStateHandle;

import app.camera.compose.AddPaymentCardRoutes;
import app.camera.compose.ThrowableUtils;
import app.camera.compose.ResultUtils;

import app.ui.selectors.HomeResultType;

import app.navigation3.NavigationChannel;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import scopes.CoroutineBuilders;

import analytics.AnalyticsTracker;

import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs;
import tormevan.app.ui.screens.wallet.WalletArgs;

import app.transform.SinkTransformer;

import kotlin.reflect.KProperty;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

public final class WalletScreenSetup extends SuspendLambda implements BinaryFunction {
    /**
     * Holds the CoroutineScope passed through create; data sync, the observer and the result
     * handlers below are all launched in it rather than in the view model scope.
     */
    public Object scope;
    public final WalletViewModel viewModel;

    public WalletScreenSetup(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WalletScreenSetup walletScreenSetup = new WalletScreenSetup(this.viewModel, continuation);
        walletScreenSetup.scope = obj;
        return walletScreenSetup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalletScreenSetup walletScreenSetup = (WalletScreenSetup) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        walletScreenSetup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        WalletViewModel walletViewModel = this.viewModel;
        // initialized is not written in this body, so while its value stays null the first-run
        // steps repeat on each setup.
        if (walletViewModel.initialized.state.getValue() == null) {
            AnalyticsTracker.getInstance().addTrigger("screen", "wallet");
            WalletArgs args = walletViewModel.args;
            if (args.isNeedAddCard) {
                KProperty[] properties = WalletViewModel.$$delegatedProperties;
                KProperty property = properties[3];
                // savedAddCardDialogShown keeps the flag through its SinkTransformer: it is read
                // with extractFrom and written with transform, using entry 3 of
                // $$delegatedProperties.
                SinkTransformer delegate = walletViewModel.savedAddCardDialogShown;
                // Opens the add-card screen once, remembering that the dialog was shown.
                if (!(Boolean) delegate.extractFrom(walletViewModel)) {
                    Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
                    MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
                    MutableSnapshot nestedSnapshot;
                    if (mutableSnapshot == null || (nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
                    }
                    try {
                        Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                        try {
                            // The action and the flag change in one nested snapshot, so after
                            // apply both changes are visible together.
                            walletViewModel.setAction(PaymentState.AddEditCard);
                            KProperty dialogShownProperty = properties[3];
                            delegate.transform(Boolean.TRUE, dialogShownProperty);
                        } finally {
                            nestedSnapshot.restoreCurrent(previousSnapshot);
                        }
                        nestedSnapshot.apply().check();
                    } finally {
                        nestedSnapshot.dispose();
                    }
                    // Navigation comes after the snapshot is applied, so AddEditCard is already
                    // the action when the add-card screen is requested.
                    NavigationChannel navigationChannel = walletViewModel.navigationChannel;
                    navigationChannel.navigate(AddPaymentCardRoutes.toRoute(new AddPaymentCardArgs("walletRoute/{argumentPlaceholder}", null, args.cardArgument, 2, null)));
                }
            }
        }
        // These steps run on every setup, whether or not the first-run block ran.
        WalletViewModel.startDataSync(walletViewModel, coroutineScope);
        CoroutineBuilders.launch(coroutineScope, null, 0, new WalletScreenObserver(walletViewModel, null), 3);
        NavigationChannel navigationChannel = walletViewModel.navigationChannel;
        // All seven handlers below read their results from the SavedStateHandle of the wallet
        // route's back stack entry.
        SavedStateHandle savedStateHandle = navigationChannel.getBackStackEntry("walletRoute/{argumentPlaceholder}");
        // ShowSheetEffect opens the add-card flow for a true web result, PromoAddCardEffect and
        // PaymentSuccessEffect both end by resetting the action to None, and ClearPaymentEffect
        // cancels the top-up options flow before its own reset.
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.WebPaymentCardAddedNavigationResult, coroutineScope, new ShowSheetEffect(walletViewModel, null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.PaymentCardAddedNavigationResult, coroutineScope, new PromoAddCardEffect(walletViewModel, null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.AddPaymentCardNavigationResult, coroutineScope, new WalletPaymentCheck(walletViewModel, null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.PaymentSuccessNavigationResult, coroutineScope, new PaymentSuccessEffect(walletViewModel, null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.WebPaymentSuccessNavigationResult, coroutineScope, new ClearPaymentEffect(walletViewModel, null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.PaymentMethodUpdatedResult, coroutineScope, new PaymentMethodUpdatedEffect(walletViewModel, null));
        ThrowableUtils.launchInScope(savedStateHandle, HomeResultType.ApiErrorNavigationResult, coroutineScope, new PaymentResultHandler(walletViewModel, null));
        return Unit.INSTANCE;
    }
}

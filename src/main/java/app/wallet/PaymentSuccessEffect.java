/*
 * Reacts to a payment success result on the wallet screen. When the current action is
 * PromoAddCard, it publishes an updated copy of the current user to the repository's userState and
 * launches PaymentSuccessFollowUp in the view model scope. For every action it then sets the
 * action back to PaymentState.None inside a nested mutable snapshot. The handler answers
 * Boolean.TRUE and does not read its EffectScope argument.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import effects.EffectScope;

import app.camera.compose.ResultUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.rider.session.UserRepository;

import tormevan.rider.data.user.User;

import scopes.CoroutineBuilders;

import androidx.lifecycle.ViewModelKt;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

public final class PaymentSuccessEffect extends SuspendLambda implements BinaryFunction {
    public final WalletViewModel viewModel;

    public PaymentSuccessEffect(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaymentSuccessEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentSuccessEffect paymentSuccessEffect = (PaymentSuccessEffect) create((EffectScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        paymentSuccessEffect.invokeSuspend(unit);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        WalletViewModel walletViewModel = this.viewModel;
        // The action is read before the reset below, so the PromoAddCard check sees the state as
        // it was when the result arrived.
        PaymentState action = (PaymentState) walletViewModel.action.state.getValue();
        switch (action) {
            case PromoAddCard: {
                UserRepository userRepository = walletViewModel.cardRepository;
                MutableStateFlow mutableStateFlow = userRepository.userState;
                User user = (User) userRepository.userFlow.state.getValue();
                // The user is read from userFlow but written to userState; when userFlow holds no
                // user, userState is set to null rather than left as it was.
                mutableStateFlow.setValue(user != null ? User.copy(user, null, null, null, true, null, null, false, 33488895) : null);
                // Launched after the userState write, so that write has already happened when the
                // follow-up starts.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(walletViewModel), null, 0, new PaymentSuccessFollowUp(walletViewModel, null), 3);
                break;
            }
            default:
                break;
        }
        // Resets the action inside a nested mutable snapshot.
        Snapshot currentSnapshot = Snapshot.Companion.getCurrent();
        MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
        // The default branch comes straight here, so the reset to None happens for every action,
        // not only for PromoAddCard.
        if (mutableSnapshot != null) {
            MutableSnapshot nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nestedSnapshot != null) {
                try {
                    Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                    try {
                        walletViewModel.setAction(PaymentState.None);
                    } finally {
                        nestedSnapshot.restoreCurrent(previousSnapshot);
                    }
                    // Applying checks the nested changes against the parent and throws on a
                    // conflict; the outer finally disposes the snapshot in every case.
                    nestedSnapshot.apply().check();
                } finally {
                    nestedSnapshot.dispose();
                }
                return Boolean.TRUE;
            }
        }
        // When the current snapshot is not mutable, the handler throws after the user update and
        // the launch above have already happened.
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}

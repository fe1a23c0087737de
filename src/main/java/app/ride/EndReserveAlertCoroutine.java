/*
 * Keeps the view model's isSharing flag in step with the screen's verification state and shows a
 * reserve-ended alert when sharing stops. A Reservation state sets the flag. Any other state
 * clears a set flag and then navigates to a dialog through the account repository. As a result the
 * alert appears only on the change away from sharing, not on every non-reservation run.
 */
package app.ride;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavOptions;

import app.navigation3.NavigateToCommand;

import dialogs.DialogFactory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.map.Reservation;
import app.map.VerificationState;

import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;

public final class EndReserveAlertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RideViewModel2 viewModel;
    /**
     * Read as a VerificationState; a value of another type makes the cast in invokeSuspend throw.
     */
    public final State uiState;

    public EndReserveAlertCoroutine(RideViewModel2 viewModel, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uiState = state;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new EndReserveAlertCoroutine(this.viewModel, (MutableState) this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EndReserveAlertCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean isReservation = ((VerificationState) this.uiState.getValue()) instanceof Reservation;

        RideViewModel2 vm = this.viewModel;

        // Outside a Reservation, the else-if unboxes isSharing, so the flow must hold a non-null
        // Boolean there.
        if (isReservation) {
            MutableStateFlow flow = vm.isSharing;
            Boolean value = Boolean.TRUE;
            flow.getClass();
            flow.setValue(value);

        } else if ((Boolean) vm.isSharing.getValue()) {

            // Clearing the flag before navigating means a later run in a non-reservation state
            // finds it false and shows no second dialog.
            MutableStateFlow flow = vm.isSharing;
            Boolean value = Boolean.FALSE;
            flow.getClass();
            flow.setValue(value);

            // Emoji icon shown at size 40. The dialog text comes from the alert.reserve.end title
            // and description keys passed to DialogArgs.
            DialogIcon$EmojiDialogIcon icon = new DialogIcon$EmojiDialogIcon("EMOJI", "\u23F0", 40);
            NavigateToCommand command = DialogFactory.createDialog(
                new DialogArgs(null, "alert.reserve.end.description", icon,
                        null, "alert.reserve.end.title", null, null, null,
                        false, null, false, null),
                new NavOptions(false, false, -1, false, false, -1, -1, -1, -1),
                false, 4
            );

            vm.accountRepository.navigate(command);
        }

        return Unit.INSTANCE;
    }
}

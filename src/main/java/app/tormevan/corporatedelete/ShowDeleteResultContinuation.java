package app.tormevan.corporatedelete;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import dialogs.DialogFactory;

import androidx.navigation.NavOptionsBuilderKt;
import app.payment2.PreviousScreenResult;
import app.camera.compose.ResultUtils;
import app.corporate.account.CorporateAccountUpdatedData;
import kotlin.jvm.functions.Function2;
import app.navigation3.NavigateToCommand;

import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.payment.DeleteCorporateAccountResponse;

/**
 * Handles a successful delete response: tells the accounts route to refresh, then shows the server
 * message in a dialog.
 */
public final class ShowDeleteResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeleteCorporateAccountViewModel viewModel;
    /**
     * Set only by create, holding the response passed to invoke.
     */
    public Object response;
    public ShowDeleteResultContinuation(DeleteCorporateAccountViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowDeleteResultContinuation showDeleteResultContinuation =
                new ShowDeleteResultContinuation(this.viewModel, continuation);
        // The response rides on the new instance so invokeSuspend can read it after the coroutine
        // starts.
        showDeleteResultContinuation.response = obj;
        return showDeleteResultContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDeleteResultContinuation) create((DeleteCorporateAccountResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        DeleteCorporateAccountResponse response = (DeleteCorporateAccountResponse) this.response;
        DeleteCorporateAccountViewModel viewModel = this.viewModel;

        // The update goes to the screen below the dialog once the dialog is open, so the accounts
        // screen holds it when the dialog closes.
        PreviousScreenResult updated = new PreviousScreenResult("CorporateAccountUpdatedResult", CorporateAccountUpdatedData.instance);
        // The server's message goes in as the title, with no icon (fallbackToDefaultIcon false, as
        // the first commit's mask had it); the other arguments keep their defaults.
        NavigateToCommand command = DialogFactory.buildDialog(
                new DialogArgs(null, null, null, response.getMessage(), null, null, null, null, false, null, false, null),
                NavOptionsBuilderKt.navOptions(CorporateAccountNavBuilder.INSTANCE),
                false, 4);
        viewModel.dialogNavigator.navigate(command);
        viewModel.dialogNavigator.navigate(updated);

        return Unit.INSTANCE;
    }
}

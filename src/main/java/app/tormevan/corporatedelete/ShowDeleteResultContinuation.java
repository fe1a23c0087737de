package app.tormevan.corporatedelete;

import lang.Unit;

import coroutines.Continuation;

import suspension.SuspendLambda;

import dialogs.DialogFactory;

import app.camera.compose.LazyTabsHelper;
import app.camera.compose.ResultUtils;
import app.corporate.account.CorporateAccountUpdatedData;
import functions.Function2;
import app.navigation3.NavigateToCommand;

import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.payment.DeleteCorporateAccountResponse;

/**
 * Handles a successful delete response: tells the accounts route to refresh, then shows the server
 * message in a dialog.
 */
public final class ShowDeleteResultContinuation extends SuspendLambda implements Function2 {
    public final DeleteCorporateAccountViewModel viewModel;
    /**
     * Set only by create, holding the response passed to invoke.
     */
    public Object response;
    public ShowDeleteResultContinuation(DeleteCorporateAccountViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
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

        // The result is sent before navigating, so the accounts screen holds the update when the
        // dialog closes.
        viewModel.dialogNavigator.sendResult("CorporateAccountUpdatedResult", "corporateAccountsRoute/{argumentPlaceholder}",
                CorporateAccountUpdatedData.instance);
        // Only the message field of DialogArgs is filled; the int after it is the mask of
        // arguments left at their defaults.
        NavigateToCommand command = DialogFactory.buildDialog(
                new DialogArgs(null, null, null, response.message, null, null, null, null, false, null, false, null, 3063, null),
                LazyTabsHelper.buildNavOptions(CorporateAccountNavBuilder.INSTANCE),
                false, 4);
        viewModel.dialogNavigator.navigate(command);

        return Unit.INSTANCE;
    }
}

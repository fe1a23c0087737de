package app.corporate.account;

import lang.Unit;

import app.camera.compose.LazyTabsHelper;
import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.navigation3.NavigationChannel;

import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.payment.SaveCorporateAccountResponse;

import flow.MutableStateFlow;

/**
 * Handles a successful corporate account save: publishes the updated result, then branches on
 * whether an account id was passed in.
 */
public final class CorporateAccountSaveHandler extends coroutines.SuspendLambda implements BinaryFunction {

    public final CorporateAccountViewModel viewModel;
    public Object response;

    public CorporateAccountSaveHandler(CorporateAccountViewModel viewModel, continuation.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public continuation.Continuation create(Object value, continuation.Continuation completion) {
        CorporateAccountSaveHandler handler = new CorporateAccountSaveHandler(viewModel, completion);
        handler.response = value;
        return handler;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CorporateAccountSaveHandler handler = (CorporateAccountSaveHandler) create((SaveCorporateAccountResponse) p1, (continuation.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        SaveCorporateAccountResponse response = (SaveCorporateAccountResponse) this.response;
        CorporateAccountViewModel viewModel = this.viewModel;
        // The result is set before navigating so the previous screen sees it whichever branch
        // runs.
        viewModel.analytics.setResult("CorporateAccountUpdatedResult", null, CorporateAccountUpdatedData.instance);
        Integer accountId = viewModel.args.accountId;
        NavigationChannel channel = viewModel.analytics;
        // No account id means a new account was created: show the celebration dialog and pop the
        // account route beneath it.
        if (accountId == null) {
            channel.navigate(dialogs.DialogFactory.dialogCommand(new DialogArgs(
                    null, null,
                    new DialogIcon$EmojiDialogIcon(null, "\uD83C\uDF89", 0, 5, null),
                    response.message, null, null, null, null, false, null, false, null, 4083, null),
                    LazyTabsHelper.listOf(CorporateAccountRouteScreen.instance), false, 4));
        } else {
            // With an existing id, leave editing mode and reload the account before showing the
            // plain message dialog.
            Boolean flag = Boolean.FALSE;
            MutableStateFlow stateFlow = viewModel.isEditing;
            stateFlow.getClass();
            stateFlow.updateState(null, flag);
            viewModel.accountFlow.refresh();
            channel.navigate(dialogs.DialogFactory.dialogCommand(new DialogArgs(
                    null, null, null, response.message, null, null, null, null, false, null, false, null, 3063, null),
                    null, false, 6));
        }
        return Unit.INSTANCE;
    }
}

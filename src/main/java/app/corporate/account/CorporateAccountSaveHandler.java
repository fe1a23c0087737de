/*
 * Handles a SaveCorporateAccountResponse for the corporate account screen held by viewModel. It
 * first sends a CorporateAccountUpdatedResult to the previous screen, then shows a dialog with the
 * response message. With no account id in the screen args, the dialog has an emoji icon and pops
 * the corporate account route, inclusive, off the back stack. With an id, the screen leaves edit
 * mode, refreshes its account flow and stays.
 */
package app.corporate.account;

import kotlin.Unit;

import androidx.navigation.NavOptions;
import app.payment2.PreviousScreenResult;
import app.camera.compose.ResultUtils;
import app.functional.BinaryFunction;
import app.navigation3.NavigationChannel;

import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.payment.SaveCorporateAccountResponse;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CorporateAccountSaveHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements BinaryFunction {

    public final CorporateAccountViewModel viewModel;
    public Object response;

    public CorporateAccountSaveHandler(CorporateAccountViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        CorporateAccountSaveHandler handler = new CorporateAccountSaveHandler(viewModel, completion);
        // invokeSuspend reads the response from this field, not from its argument, so create must
        // set it here.
        handler.response = value;
        return handler;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a SaveCorporateAccountResponse or the cast throws; Unit is returned whatever
        // invokeSuspend yields.
        CorporateAccountSaveHandler handler = (CorporateAccountSaveHandler) create((SaveCorporateAccountResponse) p1, (kotlin.coroutines.Continuation) p2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object rawResult) {
        ResultUtils.rethrowFailure(rawResult);
        SaveCorporateAccountResponse response = (SaveCorporateAccountResponse) this.response;
        CorporateAccountViewModel viewModel = this.viewModel;
        // Sent before the branch, so the previous screen receives the update result in both cases.
        viewModel.analytics.navigate(new PreviousScreenResult("CorporateAccountUpdatedResult", CorporateAccountUpdatedData.instance));
        Integer accountId = viewModel.getArgs().getCorporateAccountId();
        NavigationChannel channel = viewModel.analytics;
        if (accountId == null) {
            channel.navigate(dialogs.DialogFactory.dialogCommand(new DialogArgs(
                    null, null,
                    new DialogIcon$EmojiDialogIcon("EMOJI", "\uD83C\uDF89", 40),
                    response.getMessage(), null, null, null, null, false, null, true, null),
                    new NavOptions.Builder().setPopUpTo("corporateAccountRoute/{argumentPlaceholder}", true).build(), false, 4));
        } else {
            Boolean flag = Boolean.FALSE;
            MutableStateFlow stateFlow = viewModel.isEditing;
            stateFlow.getClass();
            stateFlow.setValue(flag);
            // Edit mode is switched off before the account flow is refreshed and before the
            // message dialog appears.
            viewModel.getAccountFlow().refreshTimestamp();
            channel.navigate(dialogs.DialogFactory.dialogCommand(new DialogArgs(
                    null, null, null, response.getMessage(), null, null, null, null, false, null, true, null),
                    null, false, 6));
        }
        return Unit.INSTANCE;
    }
}

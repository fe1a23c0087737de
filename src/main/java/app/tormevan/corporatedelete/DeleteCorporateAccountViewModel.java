/*
 * Holds the state and actions of the dialog that asks whether to delete a corporate account. The
 * constructor reads the route argument from the SavedStateHandle, URL-decodes it, parses it as
 * JSON into args, and exposes loadingState as the read-only loadingFlow. The positive button
 * passes DispatchAdapter the view model scope, a loading step, the request from
 * loadCorporateAccountCoroutine, a result step and an error step. Each step holds this view model
 * and reaches its loadingState and dialogNavigator.
 */
package app.tormevan.corporatedelete;

import app.DispatchAdapter;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.payment2.PaymentRepository;

import com.squareup.moshi.Moshi;

import androidx.lifecycle.ViewModelKt;

import app.navigation3.PopBackStackUpToCommand;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import tormevan.app.ui.screens.corporateaccountdelete.DeleteCorporateAccountArgs;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeleteCorporateAccountViewModel extends ViewModel {
    public final NavigationChannel dialogNavigator;
    public final StateFlow loadingFlow;
    public final LocalizationManager navigator;
    public final PaymentRepository resultStore;
    public final DispatchAdapter appContext;
    public final DeleteCorporateAccountArgs args;


    public final MutableStateFlow loadingState;

    public DeleteCorporateAccountViewModel(DispatchAdapter appContext, LocalizationManager navigator,
                                           PaymentRepository resultStore, SavedStateHandle savedStateHandle,
                                           NavigationChannel dialogNavigator) {
        try {
            this.navigator = navigator;
            this.dialogNavigator = dialogNavigator;
            this.appContext = appContext;
            this.resultStore = resultStore;
            Moshi moshi = new Moshi.Builder().build();
            // The key must be present; without it construction throws, so a view model never
            // exists without args.
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // The stored string is URL-encoded JSON, so it is decoded as UTF-8 before Moshi parses
            // it; malformed text makes either call throw, and the catch passes that throwable on
            // unchanged.
            args = (DeleteCorporateAccountArgs) moshi.adapter(DeleteCorporateAccountArgs.class).
                    fromJson(URLDecoder.decode(str, "utf-8"));
            loadingState = StateFlowKt.MutableStateFlow(false);
            // The UI reads loadingFlow, while the step classes write through loadingState
            // directly.
            loadingFlow = FlowKt.asStateFlow(loadingState);
        } catch (Throwable thrown) {
            // Any throwable, including the checked UnsupportedEncodingException that
            // URLDecoder.decode declares, leaves through rethrow without wrapping.
            throw rethrow(thrown);
        }
    }

    /** Closes the question without removing the account. */
    public final void onDismissRequest() {
        // The route is the pattern with {argumentPlaceholder} left unfilled, the same key the
        // constructor reads.
        dialogNavigator.send(new PopBackStackUpToCommand("deleteCorporateAccountRoute/{argumentPlaceholder}", true, null, false));
    }

    /**
     * Removes the account: loading shows while the request runs, then the server's message (the
     * account screen closes beneath it); on an error loading stops and the error is shown.
     */
    public final void onPositiveButtonClick() {
        // New step objects are built on every click, each with a null continuation; because the
        // view model scope is passed, work started in it is cancelled when the view model is
        // cleared.
        DispatchAdapter.launchWithDefaults(appContext, ViewModelKt.getViewModelScope(this),
                new ShowLoadingContinuation(this, null),
                LoadCorporateAccountCoroutineKt.loadCorporateAccountCoroutine(this),
                new ShowDeleteResultContinuation(this, null),
                new HideLoadingOnErrorContinuation(this, null), null, 32);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}

package app.tormevan.corporatedelete;

import app.DispatchAdapter;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.payment2.PaymentRepository;

import Xb.z_2;

import json.Moshi;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import tormevan.app.ui.screens.corporateaccountdelete.DeleteCorporateAccountArgs;

import flow.ReadonlyStateFlow;
import flow.StateFlowImpl;
import flow.StateFlowKt;

/**
 * View model for the delete-corporate-account screen; its arguments come from the saved state as
 * URL-encoded JSON.
 */
public final class DeleteCorporateAccountViewModel extends ViewModel {
    public final NavigationChannel dialogNavigator;
    public final ReadonlyStateFlow loadingFlow;
    public final LocalizationManager navigator;
    public final PaymentRepository resultStore;
    public final DispatchAdapter appContext;
    public final DeleteCorporateAccountArgs args;


    /**
     * Mutable source behind loadingFlow; the continuations in this package write to it directly.
     */
    public final StateFlowImpl loadingState;

    public DeleteCorporateAccountViewModel(DispatchAdapter appContext, LocalizationManager navigator,
                                           PaymentRepository resultStore, SavedStateHandle savedStateHandle,
                                           NavigationChannel dialogNavigator) {
        try {
            this.navigator = navigator;
            this.dialogNavigator = dialogNavigator;
            this.appContext = appContext;
            this.resultStore = resultStore;
            Moshi moshi = new Moshi(new z_2(0));
            // A missing key fails construction at once, not later with a null args.
            String str = (String) savedStateHandle.b("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // The navigation argument is URL-encoded, so it is decoded as UTF-8 before Moshi
            // parses it; malformed JSON throws from here.
            args = (DeleteCorporateAccountArgs) moshi.adapter(DeleteCorporateAccountArgs.class).
                    fromJson(URLDecoder.decode(str, "utf-8"));
            loadingState = StateFlowKt.MutableStateFlow(false);
            loadingFlow = new ReadonlyStateFlow(loadingState);
        } catch (Throwable thrown) {
            // Sends every failure, checked ones included, on unchanged to whoever builds the view
            // model.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

package app.taxi;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cache2.PageRepository;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;

import args.ArgsSource;

import flow.CoroutineRunner;
import flow.MutableStateFlow;
import flow.StateFlow;

import java.net.URLDecoder;

import json.Moshi;
import json.MoshiBuilder;

import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs;

/**
 * Screen state for cancelling a scheduled ride. Arguments come as a URL-encoded JSON string under
 * "argumentPlaceholder".
 */
public final class CancelScheduledRideViewModel extends ViewModel {
    public final LocalizationManager repository;
    public final NavigationChannel navigator;
    public final ArgsSource argsSource;
    public final PageRepository resultStore;
    public final CancelTaxiBookingArgs args;
    public final MutableStateFlow cancelInProgress;
    public final StateFlow cancelInProgressFlow;

    public CancelScheduledRideViewModel(SavedStateHandle savedStateHandle, LocalizationManager repository, NavigationChannel navigator, ArgsSource argsSource, PageRepository resultStore) {
        try {
            this.repository = repository;
            this.navigator = navigator;
            this.argsSource = argsSource;
            this.resultStore = resultStore;
            MoshiBuilder builder = new MoshiBuilder(0);
            Moshi moshi = new Moshi(builder);
            String argumentPlaceholder = (String) savedStateHandle.get("argumentPlaceholder");
            // A missing argument fails construction instead of leaving args unset.
            if (argumentPlaceholder == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // Navigation arguments arrive URL-encoded.
            String decode = URLDecoder.decode(argumentPlaceholder, "utf-8");
            this.args = (CancelTaxiBookingArgs) moshi.adapter(CancelTaxiBookingArgs.class).fromJson(decode);
            // Starts as FALSE and is exposed to observers through cancelInProgressFlow.
            this.cancelInProgress = CoroutineRunner.create(Boolean.FALSE);
            this.cancelInProgressFlow = new StateFlow(cancelInProgress);
        } catch (Throwable thrown) {
            // Decoding declares UnsupportedEncodingException. This rethrows it, and the plain
            // Throwable above, unwrapped and without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable leaves as-is; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}

package app.subscription.cancel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import app.DispatchAdapter;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import subscription.SubscriptionRepository;

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionArgs;

import json.ArgumentCollector;
import json.JsonParser;

import flow.CoroutineRunner;
import flow.MutableStateFlow;
import flow.StateFlow;

/**
 * Decodes its navigation arguments from saved state and exposes a read-only loading flow.
 */
public final class CancelSubscriptionViewModel extends ViewModel {

    public final NavigationChannel events;
    public final DispatchAdapter router;
    public final CancelSubscriptionArgs args;
    public final SubscriptionRepository jsonConverter;
    public final LocalizationManager navigator;
    public final MutableStateFlow loading;
    public final StateFlow loadingState;

    public CancelSubscriptionViewModel(
            SavedStateHandle savedStateHandle,
            LocalizationManager navigator,
            NavigationChannel events,
            DispatchAdapter router,
            SubscriptionRepository jsonConverter) {
        try {
            this.navigator = navigator;
            this.events = events;
            this.router = router;
            this.jsonConverter = jsonConverter;
            ArgumentCollector collector = new ArgumentCollector(0);
            JsonParser parser = new JsonParser(collector);
            String encoded = (String) savedStateHandle.get("argumentPlaceholder");
            // The route must always supply this argument; without it construction fails.
            if (encoded == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // The argument arrives URL-encoded JSON, so it is decoded before parsing.
            String decoded = URLDecoder.decode(encoded, "utf-8");
            this.args = (CancelSubscriptionArgs) parser.adapterFor(CancelSubscriptionArgs.class).fromJson(decoded);
            this.loading = CoroutineRunner.mutableStateFlow(false);
            // Read-only view over the loading flow for the screen; writers use loading directly.
            this.loadingState = new StateFlow(this.loading);
        } catch (Throwable error) {
            // Any failure, including the missing argument or bad JSON, propagates unchanged out of
            // the constructor.
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

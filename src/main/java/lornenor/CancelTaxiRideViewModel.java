package lornenor;

import app.DispatchAdapter;

import app.init.LocalizationManager;

import app.cache2.PageRepository;

import app.navigation3.NavigationChannel;

import json.ArgumentCollector;

import json.Moshi;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs;

import flow.CoroutineRunner;
import flow.MutableValueFlow;
import flow.ReadOnlyValueFlow;

public final class CancelTaxiRideViewModel extends ViewModel {
    public final LocalizationManager router;
    public final NavigationChannel routeSender;
    public final DispatchAdapter resultStore;
    public final PageRepository sessionStore;
    public final CancelTaxiRideArgs args;
    public final MutableValueFlow cancelFlow;
    public final ReadOnlyValueFlow cancelState;

    /**
     * Reads, decodes and parses the screen arguments, then starts the cancel flag at false.
     */
    public CancelTaxiRideViewModel(SavedStateHandle savedStateHandle, LocalizationManager router, NavigationChannel routeSender, DispatchAdapter resultStore, PageRepository sessionStore) {
        try {
            this.router = router;
            this.routeSender = routeSender;
            this.resultStore = resultStore;
            this.sessionStore = sessionStore;
            // The JSON parser is built per view model, with nothing shared between instances.
            ArgumentCollector argumentCollector = new ArgumentCollector(0);
            Moshi moshi = new Moshi(argumentCollector);
            // This key matches the placeholder in the route pattern CancelRouteLambda pops up to.
            Object obj = savedStateHandle.get("argumentPlaceholder");
            // A missing argument aborts construction instead of leaving args unset.
            if (obj == null) {
                throw new Throwable("argumentPlaceholder not set");
            } else {
                // The stored value is URL-encoded JSON, so it is decoded as UTF-8 before parsing.
                String str = URLDecoder.decode((String)obj, "utf-8");
                CancelTaxiRideArgs vdlArgs = (CancelTaxiRideArgs)moshi.adapter(CancelTaxiRideArgs.class).fromJson(str);
                this.args = vdlArgs;
                MutableValueFlow _cancelFlow = CoroutineRunner.createFlow(Boolean.FALSE);
                this.cancelFlow = _cancelFlow;
                // Readers get this read-only view, while only cancelFlow can change the value.
                this.cancelState = new ReadOnlyValueFlow(_cancelFlow);
            }
        } catch (Throwable thrown) {
            // Every failure, checked ones included, leaves the constructor unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Backs the cancel-ride dialog. On construction it reads the argumentPlaceholder entry from saved
 * state, URL-decodes it as UTF-8 and parses it with Moshi into CancelTaxiRideArgs. It then exposes
 * a Boolean cancel flag, starting FALSE, as a read-only StateFlow. onPositiveButtonClick launches
 * the cancel sequence through DispatchAdapter on the view-model scope: SetFlagLambda raises the
 * flag, CancelRideCall runs, CancelRouteLambda pops the route, and a final callback lowers the
 * flag. onDismissRequest only pops the cancel route.
 */
package lornenor;

import app.DispatchAdapter;

import app.init.LocalizationManager;

import app.cache2.PageRepository;

import app.navigation3.NavigationChannel;

import com.squareup.moshi.Moshi;

import app.navigation3.PopBackStackUpToCommand;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.net.URLDecoder;

import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CancelTaxiRideViewModel extends ViewModel {
    public final LocalizationManager router;
    public final NavigationChannel routeSender;
    public final DispatchAdapter resultStore;
    public final PageRepository sessionStore;
    public final CancelTaxiRideArgs args;
    public final MutableStateFlow cancelFlow;
    public final StateFlow cancelState;

    public CancelTaxiRideViewModel(SavedStateHandle savedStateHandle, LocalizationManager router, NavigationChannel routeSender, DispatchAdapter resultStore, PageRepository sessionStore) {
        // Every throwable raised here, including the missing-argument one and decoding or parsing
        // failures, goes through sneakyThrow, so the constructor declares no checked exceptions.
        try {
            this.router = router;
            this.routeSender = routeSender;
            this.resultStore = resultStore;
            this.sessionStore = sessionStore;
            Moshi moshi = new Moshi.Builder().build();
            Object obj = savedStateHandle.get("argumentPlaceholder");
            if (obj == null) {
                // A missing argument stops construction, so the view model is never built without
                // its arguments.
                throw new Throwable("argumentPlaceholder not set");
            } else {
                String str = URLDecoder.decode((String)obj, "utf-8");
                // Moshi's fromJson returns null for a JSON null literal, and in that case args is
                // null.
                CancelTaxiRideArgs vdlArgs = (CancelTaxiRideArgs)moshi.adapter(CancelTaxiRideArgs.class).fromJson(str);
                this.args = vdlArgs;
                // Starts FALSE, so the first click passes the guard in onPositiveButtonClick.
                MutableStateFlow _cancelFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                this.cancelFlow = _cancelFlow;
                // Callers observe the flag through this read-only view; only this class and its
                // lambdas write cancelFlow.
                this.cancelState = FlowKt.asStateFlow(_cancelFlow);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Cancels the taxi ride: the flag is raised while the request runs, the cancel screen closes with
     * the cancel result (CancelRouteLambda), and a refusal (the ride has started) is shown by the
     * request holder.
     */
    public final void onPositiveButtonClick() {
        // Clicks are ignored while the flag is TRUE, that is, after SetFlagLambda raises it and
        // before the final callback resets it.
        if (Boolean.TRUE.equals(cancelFlow.getValue())) {
            return;
        }
        // The trailing callback sets the flag back to FALSE, so the button accepts clicks again
        // once the sequence ends.
        DispatchAdapter.launchWithDefaults(resultStore, ViewModelKt.getViewModelScope(this), new SetFlagLambda(this, null), new CancelRideCall(this), new CancelRouteLambda(this, null), null, () -> {
            cancelFlow.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        }, 16);
    }

    /** Closes the dialog and keeps the ride. */
    public final void onDismissRequest() {
        // Passes null where CancelRouteLambda passes the canceled result item, so dismissing pops
        // the same route without a cancel result.
        routeSender.send(new PopBackStackUpToCommand("cancelTaxiRideRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

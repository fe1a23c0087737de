/*
 * View model of the cancel subscription screen. It decodes its CancelSubscriptionArgs from
 * URL-encoded JSON stored under argumentPlaceholder in the saved state, and it exposes a loading
 * flag as a read-only StateFlow. A confirm click hands four handlers, all bound to this instance,
 * to the router's launchWithDefaults; a dismiss pops the route with no result.
 */
package app.subscription.cancel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.net.URLDecoder;

import app.DispatchAdapter;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;
import subscription.SubscriptionRepository;

import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionArgs;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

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
        // Every failure during construction, including checked exceptions from URL decoding and
        // Moshi parsing, is rethrown unchanged through sneakyThrow.
        try {
            this.navigator = navigator;
            this.events = events;
            this.router = router;
            this.jsonConverter = jsonConverter;
            Moshi parser = new Moshi.Builder().build();
            String encoded = (String) savedStateHandle.get("argumentPlaceholder");
            if (encoded == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // The argument is URL-decoded as UTF-8 before parsing; for example, %7B%7D becomes {}.
            String decoded = URLDecoder.decode(encoded, "utf-8");
            this.args = (CancelSubscriptionArgs) parser.adapter(CancelSubscriptionArgs.class).fromJson(decoded);
            this.loading = StateFlowKt.MutableStateFlow(false);
            // loadingState is a read-only view of loading, so readers of it cannot change the
            // flag.
            this.loadingState = FlowKt.asStateFlow(this.loading);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * The rider confirmed: loading shows, the subscription is canceled, and the dialog closes
     * handing the canceled result to the screen below; on a failure loading ends and the request
     * holder shows the error.
     */
    public final void onPositiveButtonClick() {
        // The handlers are passed in the order loading setter, request, navigator, error handler,
        // each with a null completion. A new set is built on every click.
        DispatchAdapter.launchWithDefaults(router, ViewModelKt.getViewModelScope(this),
                new SubscriptionCancelLoadingSetter(this, null), new CancelSubscriptionRequest(this, null),
                new CancelSubscriptionNavigator(this, null), new CancelSubscriptionErrorHandler(this, null), null, 32);
    }

    /** The rider kept the subscription: the dialog closes. */
    public final void onDismissRequest() {
        // Passes a null result, so unlike CancelSubscriptionNavigator this leaves the screen below
        // with no cancellation result.
        events.navigate(new PopBackStackUpToCommand("cancelSubscriptionRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is, even a checked one.
        // The method never returns; its return type only lets callers write throw.
        throw (T) thrown;
    }
}

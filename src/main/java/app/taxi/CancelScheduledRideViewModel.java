/*
 * Backs the cancel-scheduled-ride dialog: it reads its arguments from saved navigation state,
 * exposes whether a cancel is running, and turns the two dialog buttons into navigation or a
 * cancel request. onPositiveButtonClick passes four pieces to argsSource: SetFlagLambda to raise
 * cancelInProgress, ScheduledRideCancelCoroutine for the request, CancelResponseLambda for the
 * answer, and a closure that lowers the flag. cancelInProgressFlow is the read-only view of that
 * flag for the UI.
 */
package app.taxi;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.DispatchAdapter;

import app.cache2.PageRepository;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.net.URLDecoder;

import com.squareup.moshi.Moshi;

import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs;

public final class CancelScheduledRideViewModel extends ViewModel {
    public final LocalizationManager repository;
    public final NavigationChannel navigator;
    public final DispatchAdapter argsSource;
    public final PageRepository resultStore;
    public final CancelTaxiBookingArgs args;
    public final MutableStateFlow cancelInProgress;
    public final StateFlow cancelInProgressFlow;

    /**
     * Any failure here, such as a missing argument or malformed JSON, escapes the constructor as
     * the original throwable, not wrapped.
     */
    public CancelScheduledRideViewModel(SavedStateHandle savedStateHandle, LocalizationManager repository, NavigationChannel navigator, DispatchAdapter argsSource, PageRepository resultStore) {
        try {
            this.repository = repository;
            this.navigator = navigator;
            this.argsSource = argsSource;
            this.resultStore = resultStore;
            Moshi moshi = new Moshi.Builder().build();
            String argumentPlaceholder = (String) savedStateHandle.get("argumentPlaceholder");
            if (argumentPlaceholder == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // Navigation arguments arrive URL-encoded.
            String decode = URLDecoder.decode(argumentPlaceholder, "utf-8");
            // The decoded text is JSON that Moshi parses into the dialog's arguments, including
            // the ride id used later in the result.
            this.args = (CancelTaxiBookingArgs) moshi.adapter(CancelTaxiBookingArgs.class).fromJson(decode);
            // Starts false, so the first positive click is always accepted.
            this.cancelInProgress = StateFlowKt.MutableStateFlow(Boolean.FALSE);
            this.cancelInProgressFlow = FlowKt.asStateFlow(cancelInProgress);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Cancels the scheduled ride: the flag is raised while the request runs, the answer is handed
     * back through navigation (CancelResponseLambda), and a refusal is shown by the request holder.
     */
    public final void onPositiveButtonClick() {
        // A second tap while a request is running is ignored, so at most one cancel is started per
        // raised flag.
        if (Boolean.TRUE.equals(cancelInProgress.getValue())) {
            return;
        }
        // The trailing closure sets the flag back to false; when it runs is decided by
        // launchWithDefaults.
        DispatchAdapter.launchWithDefaults(argsSource, ViewModelKt.getViewModelScope(this), new SetFlagLambda(this, null), new ScheduledRideCancelCoroutine(this), new CancelResponseLambda(this, null), null, () -> {
            cancelInProgress.setValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        }, 16);
    }

    /** Closes the dialog and keeps the ride. */
    public final void onDismissRequest() {
        // Leaves the dialog's route with no result item, so no cancellation is reported back.
        navigator.navigate(new PopBackStackUpToCommand("cancelTaxiBookingRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.carlist;

import app.DispatchAdapter;
import app.navigation3.NavigationChannel;
import app.preferences.PreferencesStore;
import app.rider.session.UserRepository;

import payment.ErrorReporter;

import rental.RentalClient;

import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import lang.PickupDetails;

import tormevan.app.ui.screens.rentalcarlist.CarListArgs;

import coroutinescope.Job;

import flow.CoroutineRunner;
import flow.MutableStateFlow;
import flow.StateFlow;

import json.ArgumentCollector;
import json.Moshi;

/**
 * View model for the rental car list. Its arguments arrive as URL-encoded JSON under
 * "argumentPlaceholder" in the saved state handle.
 */
public final class RideTrackingViewModel extends ViewModel {

    public final CarListArgs args;

    public final MutableStateFlow _stateFlow;

    public final StateFlow stateFlow;

    public Job job;

    public final NavigationChannel repository;

    public final DispatchAdapter session;

    public final RentalClient tracker;

    public final PreferencesStore resolver;

    public final UserRepository listener;

    public final ErrorReporter logger;

    public RideTrackingViewModel(
            androidx.lifecycle.w0_2 handle,
            NavigationChannel repository,
            DispatchAdapter session,
            RentalClient tracker,
            PreferencesStore resolver,
            UserRepository listener,
            ErrorReporter logger) {

        super();

        try {
            this.repository = repository;
            this.session = session;
            this.tracker = tracker;
            this.resolver = resolver;
            this.listener = listener;
            this.logger = logger;

            Moshi moshi = new Moshi(new ArgumentCollector(0));
            // A missing argument fails construction, and the catch below rethrows the Throwable
            // unchanged.
            String str = (String) handle.b("argumentPlaceholder");

            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }

            // The stored value is URL-encoded and must be decoded before Moshi parses it.
            String decoded = URLDecoder.decode(str, "utf-8");
            // Moshi returns null for a JSON "null" literal, which would leave args null.
            this.args = (CarListArgs) moshi.adapter(CarListArgs.class).fromJson(decoded);

            // State starts as a PickupDetails with both fields null.
            MutableStateFlow mutableFlow = CoroutineRunner.createStateFlow(new PickupDetails(null, null));
            this._stateFlow = mutableFlow;

            this.stateFlow = new StateFlow(mutableFlow);
        } catch (Throwable thrown) {
            // Checked exceptions such as UnsupportedEncodingException from decode are rethrown
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

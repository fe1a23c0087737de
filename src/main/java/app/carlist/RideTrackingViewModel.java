/*
 * Decodes CarListArgs from the saved state, keeps a flow holding a pair of selected ids, and
 * starts a selection observer job, all inside the constructor. loadModelDetails turns a selection
 * into a ModelDetailsBody synchronously. routeInit launches RouteInitCoroutine, which in turn
 * launches HomeRouteCoroutine to set a flag on the home back stack entry. The getters hand the
 * injected collaborators to the code that works with this view model.
 */
package app.carlist;

import app.DispatchAdapter;
import app.navigation3.NavigationChannel;
import app.preferences.PreferencesStore;
import app.rider.session.UserRepository;

import payment.ErrorReporter;

import rental.RentalClient;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import app.preferences.AppPreferencesData;
import tormevan.rider.data.rent.ModelDetailsBody;

import tormevan.app.ui.screens.rentalcarlist.CarListArgs;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.squareup.moshi.Moshi;

public final class RideTrackingViewModel extends ViewModel {

    /**
     * Parsed once in the constructor and read by ModelDetailsCoroutine for zones, dates and
     * addons.
     */
    public final CarListArgs args;

    public final MutableStateFlow _stateFlow;

    /**
     * Read-only view of _stateFlow for collectors; writes go through getResult.
     */
    public final StateFlow stateFlow;

    /**
     * Holds the Job returned by CarListSelectionKt.observeSelection; it is not final, so it can be
     * replaced after construction.
     */
    public Job job;

    public final NavigationChannel repository;

    public final DispatchAdapter session;

    public final RentalClient tracker;

    public final PreferencesStore resolver;

    public final UserRepository listener;

    public final ErrorReporter logger;

    public RideTrackingViewModel(
            SavedStateHandle handle,
            NavigationChannel repository,
            DispatchAdapter session,
            RentalClient tracker,
            PreferencesStore resolver,
            UserRepository listener,
            ErrorReporter logger) {

        super();

        // Every failure during setup, including the missing argument below, leaves through
        // sneakyThrow unchanged, so the caller sees the original Throwable and no view model is
        // built.
        try {
            this.repository = repository;
            this.session = session;
            this.tracker = tracker;
            this.resolver = resolver;
            this.listener = listener;
            this.logger = logger;

            Moshi moshi = new Moshi.Builder().build();
            String str = (String) handle.get("argumentPlaceholder");

            // A missing key fails construction at once instead of leaving args unset.
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }

            // The argument arrives as URL-encoded JSON; for example "%7B%22x%22%3A1%7D" decodes to
            // {"x":1}, and any "+" becomes a space.
            String decoded = URLDecoder.decode(str, "utf-8");
            // Malformed JSON makes fromJson throw, and the catch passes that exception on.
            this.args = (CarListArgs) moshi.adapter(CarListArgs.class).fromJson(decoded);

            // State starts as a pair of model and location ids with both fields null.
            MutableStateFlow mutableFlow = StateFlowKt.MutableStateFlow(new Pair(null, null));
            this._stateFlow = mutableFlow;

            // Both flows and args are assigned before the next statement passes this to
            // observeSelection, so they are ready when the observer starts.
            this.stateFlow = FlowKt.asStateFlow(mutableFlow);
            // Loads the details of each model the rider picks.
            this.job = CarListSelectionKt.observeSelection(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** The selection: the model and pick-up location ids the rider picked (null, null: none). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Pair<Integer, Integer>> getResult() {
        // Returns the same mutable flow that stateFlow views, so a value set here reaches every
        // stateFlow collector.
        return (MutableStateFlow<Pair<Integer, Integer>>) _stateFlow;
    }

    public final RentalClient getRentalClient() {
        return tracker;
    }

    public final PreferencesStore getPreferencesRepository() {
        return resolver;
    }

    public final NavigationChannel getNavigationHandler() {
        return repository;
    }

    public final UserRepository getUserRepository() {
        return listener;
    }

    /** The request for the details of the model (at its own pick-up location, when it has one). */
    public final ModelDetailsBody loadModelDetails(Integer locationId, int modelId, AppPreferencesData preferences) {
        // Runs the coroutine body on the calling thread with no continuation. locationId becomes
        // the coroutine's modelId and modelId becomes its year, so a null locationId falls back to
        // the zone ids in the args.
        return (ModelDetailsBody) new ModelDetailsCoroutine(locationId, this, modelId, preferences, null).invokeSuspend(Unit.INSTANCE);
    }

    /** Keeps the home screen from sliding in again when the rider goes back (see HomeRouteCoroutine). */
    public final void routeInit(CoroutineScope scope) {
        // The returned Job is dropped and the work runs in the caller's scope, so cancelling that
        // scope cancels it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RouteInitCoroutine(this, null));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape a constructor that declares none. The
        // throw in front of the call makes the catch block end abruptly, which Java needs for the
        // final fields to count as assigned.
        throw (T) thrown;
    }
}

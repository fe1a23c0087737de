/*
 * Renders a reservation confirmation dialog in Compose and builds the navigation command for the
 * ID verification route. ReservationDialogContent uses the given ReservationViewModel or looks one
 * up through the Hilt factory of the current ViewModelStoreOwner. It then collects the view
 * model's strings and visibility flows, remembers four localized texts keyed on the strings
 * object, and passes them with dismiss and confirm callbacks to a location alert.
 * idVerificationRequiredDestination fixes the NavOptions, and idVerificationRequiredRoute
 * serializes the args with Moshi into an escaped, URL-encoded route segment.
 */
package app.ride.ui;

import java.net.URLEncoder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelProvider;
import com.squareup.moshi.Moshi;
import app.functional.StringProvider;
import androidx.navigation.NavOptions;
import app.navigation3.NavigateToCommand;
import app.reservation.ReservationViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs;
import tormevan.app.ui.screens.reservation.ReservationArgs;

public abstract class ReservationDialog {
    /**
     * A null view model means use the default one; the restart block at the end always sets bit 0
     * of changed.
     */
    public static final void ReservationDialogContent(ReservationViewModel reservationViewModel, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-459516219);
        ReservationViewModel viewModel;
        // Bit 1 is forced on, so only bits 0 and 3 of changed decide: changed = 0 gives (0|2)&0xb
        // = 2, so a skipping composer skips the body; changed = 1 gives 3 and changed = 8 gives
        // 10, so the body runs.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            viewModel = reservationViewModel;
        } else {
            composerImpl.startDefaults();
            // With bit 0 set and defaults still valid, the passed view model is kept as is, so a
            // restart reuses the one resolved before instead of looking it up again.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                viewModel = reservationViewModel;
            } else if (reservationViewModel != null) {
                // A view model passed in is used; null stands for the default, the graph's (the
                // decompiled default check had lost the default mask and always looked it up).
                viewModel = reservationViewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
                // Without a store owner there is nothing to scope the view model to, so
                // composition fails here with IllegalStateException.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelProvider.Factory hiltViewModelFactory = HiltViewModels.hiltViewModelFactory(viewModelStoreOwner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that implement HasDefaultViewModelProviderFactory supply their default
                // extras; any other owner gets CreationExtras.Empty.
                CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel resolved = ViewModelKt.viewModel(ReservationViewModel.class, viewModelStoreOwner, null, hiltViewModelFactory, creationExtras, composerImpl, 0, 0);
                // Closes the inner lookup group, then the outer one, in reverse order of opening.
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                viewModel = (ReservationViewModel) resolved;
            }
            composerImpl.endDefaults();
            State<StringProvider> stringsState = LifecycleCollectors.collectStateWithLifecycle(viewModel.stringsRepository.stringsFlow(), composerImpl);
            StringProvider strings = (StringProvider) stringsState.getValue();
            composerImpl.startReplaceableGroup(52080009);
            boolean titleChanged = composerImpl.changed(strings);
            Object titleValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Recomputed only when the StringProvider instance differs from the last one seen
            // here, or when nothing is stored yet (the Empty sentinel on first composition);
            // otherwise the cached title is reused.
            if (titleChanged || titleValue == empty) {
                titleValue = ((StringProvider) stringsState.getValue()).get("alert.reserve.title");
                composerImpl.updateRememberedValue(titleValue);
            }
            String title = (String) titleValue;
            composerImpl.endReplaceableGroup();
            StringProvider descriptionStrings = (StringProvider) stringsState.getValue();
            composerImpl.startReplaceableGroup(52080112);
            boolean descriptionChanged = composerImpl.changed(descriptionStrings);
            Object descriptionValue = composerImpl.rememberedValue();
            // Keyed only on the strings, so the args are read once per StringProvider; a change to
            // the vehicle name or minutes alone does not rebuild the description.
            if (descriptionChanged || descriptionValue == empty) {
                String template = ((StringProvider) stringsState.getValue()).get("alert.reserve.description");
                ReservationArgs args = viewModel.args;
                String label = args.getVehicleName();
                String labelOrEmpty = label == null ? "" : label;
                Integer duration = args.getReservationMinutes();
                // Missing values become empty strings: with a template "%s for %s min", name "Bike
                // 7" and 15 minutes give "Bike 7 for 15 min", and a null name gives " for 15 min".
                descriptionValue = String.format(template, labelOrEmpty, duration != null ? duration : "");
                composerImpl.updateRememberedValue(descriptionValue);
            }
            String description = (String) descriptionValue;
            composerImpl.endReplaceableGroup();
            StringProvider submitStrings = (StringProvider) stringsState.getValue();
            composerImpl.startReplaceableGroup(52080338);
            boolean submitChanged = composerImpl.changed(submitStrings);
            Object submitValue = composerImpl.rememberedValue();
            if (submitChanged || submitValue == empty) {
                submitValue = ((StringProvider) stringsState.getValue()).get("alert.reserve.submit");
                composerImpl.updateRememberedValue(submitValue);
            }
            String submitText = (String) submitValue;
            composerImpl.endReplaceableGroup();
            StringProvider closeStrings = (StringProvider) stringsState.getValue();
            composerImpl.startReplaceableGroup(52080449);
            boolean closeChanged = composerImpl.changed(closeStrings);
            Object closeValue = composerImpl.rememberedValue();
            if (closeChanged || closeValue == empty) {
                closeValue = ((StringProvider) stringsState.getValue()).get("close.button");
                composerImpl.updateRememberedValue(closeValue);
            }
            String closeText = (String) closeValue;
            composerImpl.endReplaceableGroup();
            State<Boolean> visibleState = LifecycleCollectors.collectStateWithLifecycle(viewModel.isDialogVisible, composerImpl);
            // Effectively final copy for the lambdas; onDismiss and the callback passed next to
            // closeText both call onDismissRequest, and onPositive calls onPositiveButtonClick.
            ReservationViewModel shownViewModel = viewModel;
            Function0<Unit> onDismiss = () -> { shownViewModel.onDismissRequest(); return Unit.INSTANCE; };
            Function0<Unit> onPositive = () -> { shownViewModel.onPositiveButtonClick(); return Unit.INSTANCE; };
            // The alert is always called and only its visible flag changes, so it stays in
            // composition while hidden.
            boolean isVisible = (Boolean) visibleState.getValue();
            LocationDialogs.showLocationAlertWithOptions(onDismiss, "\u23f1\ufe0f", null, title, 0L, description, 0L, null, closeText,
                    () -> { shownViewModel.onDismissRequest(); return Unit.INSTANCE; }, submitText, onPositive, 0L,
                    isVisible, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4182228);
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            ReservationViewModel restartViewModel = viewModel;
            restartScope.updateScope((nextComposer, ignored) -> {
                // Re-runs with the resolved view model and bit 0 set, which sends the next run
                // through the passed-value branch above.
                ReservationDialogContent(restartViewModel, nextComposer, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Fixed options: single top, no state restore, and pop up to destination id -1, not inclusive,
     * without saving state.
     */
    public static NavigateToCommand idVerificationRequiredDestination(IdVerificationRequiredArgs idVerificationRequiredArgs) {
        NavOptions.Builder idVerificationRouteBuilderImpl = new NavOptions.Builder();
        idVerificationRouteBuilderImpl.setLaunchSingleTop(true);
        idVerificationRouteBuilderImpl.setRestoreState(false);
        idVerificationRouteBuilderImpl.setPopUpTo(-1, false, false);
        return idVerificationRequiredRoute(idVerificationRequiredArgs, idVerificationRouteBuilderImpl.build());
    }

    public static final NavigateToCommand idVerificationRequiredRoute(IdVerificationRequiredArgs idVerificationRequiredArgs, NavOptions navOptions) {
        try {
            Moshi moshi = new Moshi.Builder().build();
            String json = moshi.adapter(IdVerificationRequiredArgs.class).toJson(idVerificationRequiredArgs);
            // Escape '%' and '+' in the JSON before URL-encoding it into the route
            String encodedArgs2 = json.replace("%", "%25");
            // '%' must be replaced first, or the '%' of each %2B just inserted would be escaped
            // again. In this order a '+' in the JSON becomes %2B here and %252B after URLEncoder,
            // which also encodes the '%'.
            String encodedArgs = encodedArgs2.replace("+", "%2B");
            // URLEncoder.encode with a charset name declares the checked
            // UnsupportedEncodingException; the catch below passes it, and anything else thrown,
            // on to the caller unchanged.
            String route = "idVerificationRequiredRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(encodedArgs, "utf-8"));
            return new NavigateToCommand(route, navOptions, null);
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler this path ends; rethrow itself never returns,
            // so its return value is never used.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and does nothing at run time, so the original Throwable
        // propagates. T is inferred as RuntimeException at the call site, so no throws clause is
        // needed.
        throw (T) thrown;
    }
}

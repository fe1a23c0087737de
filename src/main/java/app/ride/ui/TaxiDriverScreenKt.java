/*
 * Composable screen for a taxi driver's info. TaxiDriverScreen uses the view model passed in, or
 * when given null obtains a Hilt-created one from the current ViewModelStoreOwner. It collects the
 * view model's UI state with lifecycle awareness and hands the driver name, the info items and a
 * back action to DriverInfoContent, which draws the surface. Both composables register a restart
 * lambda so Compose can rerun them with the same arguments. filterNonNullValues is a standalone
 * helper that copies a map without its null-valued entries.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.map.zones.TaxiDriverInfoViewModel;
import app.navigation3.PopBackStackUpToCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tormevan.rider.data.taxi.TaxiDriverInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TaxiDriverScreenKt {
    public static final void TaxiDriverScreen(TaxiDriverInfoViewModel viewModel, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1479338681);
        // Skips the whole body when the change bits show nothing changed and the composer allows
        // skipping.
        if (((changed | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // A restart sets bit 1 and passes the already resolved view model, so default
            // resolution is skipped unless the defaults were invalidated.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else if (viewModel != null) {
                // A view model passed in is used; null stands for the default, the graph's.
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
                // Without an owner there is no store to scope the view model to, so this fails at
                // once.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelProvider.Factory viewModelFactory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them on; any other owner gets
                // empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel created = ViewModelKt.viewModel(TaxiDriverInfoViewModel.class, owner, null, viewModelFactory, extras,
                        composerImpl, 0, 0);
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                viewModel = (TaxiDriverInfoViewModel) created;
            }
            composerImpl.endDefaults();
            // The state's value is read below on each composition, so a new UI state causes
            // recomposition.
            State collectAsState = LifecycleCollectors.collectStateWithLifecycle(viewModel.uiState, composerImpl);
            String title = viewModel.args.getDriverName();
            // Before any response is emitted the info list is passed as null.
            TaxiDriverInfoResponse response = (TaxiDriverInfoResponse) collectAsState.getValue();
            TaxiDriverInfoViewModel shownViewModel = viewModel;
            // Back closes the driver's page (taxiDriverInfoRoute).
            DriverInfoContent(title, response != null ? response.getInfoItems() : null,
                    () -> {
                        shownViewModel.navigationChannel.navigate(new PopBackStackUpToCommand("taxiDriverInfoRoute/{argumentPlaceholder}", true, null, false, 12));
                        return Unit.INSTANCE;
                    }, composerImpl, 64);
            DriverInfoListKt.DriverInfoSystemBars(composerImpl, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The resolved view model is captured so that a restart reuses it instead of creating
            // another.
            TaxiDriverInfoViewModel restartViewModel = viewModel;
            scope.updateScope((nextComposer, ignored) -> {
                TaxiDriverScreen(restartViewModel, nextComposer, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    public static final void DriverInfoContent(String screenTitle, List driverInfoList, Function0<Unit> onBackClick,
            Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-856900412);
        // A white surface over the whole screen with the driver's page on it.
        DriverInfoListKt.DriverInfoSurface(screenTitle, driverInfoList, onBackClick, composerImpl, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, ignored) -> {
                DriverInfoContent(screenTitle, driverInfoList, onBackClick, nextComposer, changed | 1);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Entries with null values are dropped and keys are kept as they are; e.g. {a=1, b=null} gives
     * {a=1}, and an empty map gives an empty result.
     */
    public static final Map filterNonNullValues(Map map) {
        ArrayList pairs = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            kotlin.Pair pair;
            if (value != null) {
                pair = new kotlin.Pair(key, value);
            } else {
                pair = null;
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        return kotlin.collections.MapsKt.toMap(pairs);
    }
}

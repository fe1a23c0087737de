/*
 * Renders a logout confirmation dialog as a Compose function. It resolves a HomeRouteScreen view
 * model when defaults are needed and collects its uiState as a source of localized strings. From
 * that source it builds the title, submit label and body text, then passes them with dismiss and
 * logout callbacks to a shared alert dialog. A restart group lets the runtime call the function
 * again with the same arguments on recomposition.
 */
package app.ui.logout;

import app.lifecycle.ui.ButtonLabelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.tormevan.theme.Palette;
import androidx.lifecycle.ViewModelProvider.Factory;

import app.functional.StringProvider;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

import androidx.lifecycle.viewmodel.CreationExtras;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;



import screens.HomeRouteScreen;

public abstract class LogoutAlert {
    /**
     * messageTitle is used as the lookup key for the body text, and viewModel2 is overwritten
     * whenever defaults are computed.
     */
    public static final void showLogoutAlert(HomeRouteScreen viewModel2, String messageTitle, Composer composer, int changed) {
        ComposerImpl composer2 = ComposerImpl.of(composer);
        composer2.startRestartGroup(1322876400);
        int i = changed | 2;
        // Worked example: with changed 0, i is 2; an unchanged title adds 16, giving 18, and 18 &
        // 91 is 18, so a skipping composer skips the body; a changed title adds 32, giving 34, and
        // 34 & 91 is 2, so the body runs.
        if (!(((((changed & 112) == 0 ? i | (composer2.changed(messageTitle) ? 32 : 16) : i) & 91) == 18) && composer2.getSkipping())) {
            composer2.startDefaults();
            // Defaults are computed on a call with bit 0 clear or when the composer marks them
            // invalid; the restart path sets bit 0, so a view model resolved earlier is kept.
            if ((changed & 1) == 0 || composer2.getDefaultsInvalid()) {
                composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = S2.b_2.a(composer2);
                if (current == null) {
                    // Fails at once when there is no store owner, because the view model lookup
                    // below needs one.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                Factory factory = HiltViewModels.hiltViewModelFactory(current, composer2);
                composer2.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them on; any other owner gets
                // the empty extras.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory ?
                        ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(HomeRouteScreen.class, current, null, factory, extras, composer2, 0, 0);
                // These two calls close the replaceable groups opened above, innermost first;
                // group starts and ends must pair up.
                composer2.end(false);
                composer2.end(false);
                viewModel2 = (HomeRouteScreen) viewModel;
            } else {
                composer2.skipToGroupEnd();
            }
            composer2.endDefaults();
            // The same collected value feeds all three label lookups, so a new uiState value
            // changes every text on the next recomposition.
            State collectAsStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel2.uiState, composer2);
            String messages = ButtonLabelKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "alert.logout.title", composer2, 0);
            String positiveText = ButtonLabelKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "alert.logout.submit", composer2, 0);
            StringProvider messagesProvider = (StringProvider) collectAsStateWithLifecycle.getValue();
            String key = messageTitle;
            String bodyMessage = ButtonLabelKt.buttonLabel(messagesProvider, key, composer2, 0);
            // Copied to a local that is never reassigned so the lambdas can capture it, since
            // viewModel2 itself is reassigned above.
            HomeRouteScreen shown = viewModel2;
            // The same dismiss callback is passed twice to the dialog, so both of those paths call
            // onDismissRequest.
            Function0<Unit> dismissAction = () -> { shown.onDismissRequest(); return Unit.INSTANCE; };
            Function0<Unit> onLogoutWrapper = () -> { shown.onLogoutButtonClick(); return Unit.INSTANCE; };
            long finalColor = Palette.BlueGrey;
            LocationDialogs.showLocationAlertWithOptions(dismissAction,
                    "\ud83d\ude14",
                    null, messages, 0L, null,
                    0L, null, bodyMessage,
                    dismissAction,
                    positiveText, onLogoutWrapper, finalColor, false,
                    false, null, null, null, null, null, null, 0L,
                    composer2, 48, 384, 0, 4186356);
        } else {
            composer2.skipToGroupEnd();
        }
        // A non-null scope gets a block that calls this function again with the resolved view
        // model and changed | 1, so the default block is skipped on restart.
        RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            HomeRouteScreen restarted = viewModel2;
            endRestartGroup.block = (Function2<Composer, Integer, Unit>) (c, ignored) -> { showLogoutAlert(restarted, messageTitle, c, changed | 1); return Unit.INSTANCE; };
        }
    }
}

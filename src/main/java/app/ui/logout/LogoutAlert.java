package app.ui.logout;

import app.dispatch6.FocusHost;
import app.dispatch6.FocusOwnerImpl;
import app.flow.collectors.PaymentViewModel;
import app.lifecycle.ui.ButtonsKt;
import app.lifecycle.ui.ComposeWrapper;
import app.promocode.ItemCallback;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.ViewModelKt;
import app.tormevan.theme.Palette;
import app.viewmodel.factory.ViewModelFactory;

import localization.StringProvider;

import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;

import extras.CreationExtras;
import extras.CreationExtrasEmpty;

import viewmodels.ViewModelStoreOwnerLocal;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import nodes.ComposeLocals;

import platform.OwnerView;

import screens.FunctionReference;
import screens.HomeRouteScreen;

public abstract class LogoutAlert {
    /**
     * Casts the owner and its focus owner, so any other implementation fails with
     * ClassCastException.
     */
    public static final PaymentViewModel focusManagerOf(FocusHost focusHost) {
        return ((FocusOwnerImpl) ((OwnerView) ComposeLocals.requireOwner(focusHost)).getFocusOwner()).focusManager;
    }

    /**
     * Composable that shows the logout confirmation dialog, resolving its view model when the
     * caller supplies none.
     */
    public static final void showLogoutAlert(HomeRouteScreen viewModel2, String messageTitle, Composer composer, int changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1322876400);
        int i = changed | 2;
        // Skips the body only when the title is known unchanged and the composer allows skipping;
        // otherwise the dialog is rebuilt.
        if (!(((((changed & 112) == 0 ? i | (composer2.changed(messageTitle) ? 32 : 16) : i) & 91) == 18) && composer2.getSkipping())) {
            composer2.startDefaults();
            // Bit 1 of changed marks the view model as caller-supplied; without it, or after
            // defaults are invalidated, one is fetched from the current store owner.
            if ((changed & 1) == 0 || composer2.getDefaultsInvalid()) {
                composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = ViewModelStoreOwnerLocal.getCurrent(composer2);
                // A view model cannot be scoped without a store owner, so composing outside one
                // fails here.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelFactory factory = HiltViewModels.hiltViewModelFactory(current, composer2);
                composer2.startReplaceableGroup(1729797275);
                // Owners with a default factory contribute their creation extras; all others get
                // the empty extras.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory ?
                        ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(HomeRouteScreen.class, current, null, factory, extras, composer2);
                // Closes both replaceable groups opened above, innermost first, keeping group
                // structure balanced.
                composer2.end(false);
                composer2.end(false);
                viewModel2 = (HomeRouteScreen) viewModel;
            } else {
                composer2.skipToGroupEnd();
            }
            composer2.endDefaults();
            // All three labels read the same collected state, so a new string provider relabels
            // the whole dialog.
            ComposeState collectAsStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel2.uiState.asStateFlow(), composer2);
            String messages = ButtonsKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "alert.logout.title", composer2);
            String positiveText = ButtonsKt.buttonLabel((StringProvider) collectAsStateWithLifecycle.getValue(), "alert.logout.submit", composer2);
            StringProvider messagesProvider = (StringProvider) collectAsStateWithLifecycle.getValue();
            String key = messageTitle;
            // The caller's title is used as a lookup key for the body text, not shown directly.
            String bodyMessage = ButtonsKt.buttonLabel(messagesProvider, key, composer2);
            ItemCallback dismissAction = new ItemCallback(0, viewModel2, HomeRouteScreen.class, "onDismissRequest", "onDismissRequest()V", 0, 28);
            ItemCallback onLogoutWrapper = new ItemCallback(0, viewModel2, HomeRouteScreen.class, "onLogoutButtonClick", "onLogoutButtonClick()V", 0, 29);
            long finalColor = Palette.BlueGrey;
            LocationDialogs.alertDialog(dismissAction,
                    "\ud83d\ude14",
                    null, messages, 0L, null,
                    0L, null, bodyMessage,
                    new FunctionReference(0,viewModel2,HomeRouteScreen.class,"onDismissRequest","onDismissRequest()V",0,0),
                    positiveText, onLogoutWrapper, finalColor, false,
                    false, null, null, null, null, null, null, 0L,
                    composer2, 48, 384, 0, 4186356);
        } else {
            composer2.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer2.endRestartGroup();
        // The restart block re-invokes this function with the same arguments when only this scope
        // recomposes.
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeWrapper(viewModel2, messageTitle, changed, 11);
        }
    }
}

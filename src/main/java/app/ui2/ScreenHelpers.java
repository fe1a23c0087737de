/*
 * Screen-level helpers. DeleteAccountDialog is a composable that resolves its view model from the
 * current ViewModelStoreOwner when no usable one is passed, then collects its strings and loading
 * state and shows a confirmation alert. restoreAnalyticsSession ties an analytics session id to a
 * view model's SavedStateHandle and uses the process-wide sessionInitialized flag to decide which
 * view model owns a fresh id. mandatoryUpdateRoute serializes dialog arguments into a URL-encoded
 * route and builds a single-top navigation command.
 */
package app.ui2;

import app.analytics.AnalyticsSession;
import app.compose.runtime.ComposeState;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.RecomposeScope;
import app.corporate.account.NavigationRouteAction;
import app.tormevan.corporatedelete.DeleteCorporateAccountViewModel;
import app.dispatch.ComposeCallLambda;
import app.lifecycle.ui.ButtonsKt;
import app.moshi.ArgumentCollector;
import app.moshi.Moshi;
import app.navigation.builder.IdVerificationRouteBuilderImpl;
import app.navigation.builder.NavOptions;
import app.navigation3.NavigateToCommand;
import app.owner.NoSession;
import app.owner.Owner;
import app.owner.SessionCleanup;
import app.owner.SessionState;
import app.parse.StringsKt;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.ViewModelKt;
import app.strings.StringProvider;
import app.tormevan.theme.Palette;
import app.viewmodel.compose.ViewModelStoreOwnerLocal;
import app.viewmodel.extras.CreationExtras;
import app.viewmodel.extras.CreationExtrasEmpty;
import app.viewmodel.factory.ViewModelFactory;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.net.URLEncoder;
import java.util.UUID;

import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs;

public abstract class ScreenHelpers {
    /**
     * Process-wide flag shared by all callers of restoreAnalyticsSession; once true, later view
     * models without saved state record NoSession rather than minting a new id.
     */
    public static boolean sessionInitialized;

    public static final void DeleteAccountDialog(DeleteCorporateAccountViewModel deleteCorporateAccountViewModel, Composer composer, int i) {
        DeleteCorporateAccountViewModel deleteCorporateAccountViewModel2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1591124259);
        // i | 2 forces bit 1, and & 0xb keeps bits 0, 1 and 3, so the test passes only when bits 0
        // and 3 are both clear. For example, i = 0 gives 2 and may skip, i = 8 gives 10 and i = 1
        // gives 3, and neither of those can skip.
        if (((i | 2) & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            deleteCorporateAccountViewModel2 = deleteCorporateAccountViewModel;
        } else {
            composerImpl.startDefaults();
            // When bit 0 of i is set and the defaults are still valid, the passed-in view model is
            // reused; otherwise a fresh one is looked up below.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                deleteCorporateAccountViewModel2 = deleteCorporateAccountViewModel;
            } else {
                composerImpl.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.getCurrent(composerImpl);
                // Without a store owner there is nowhere to scope the view model, so this fails
                // fast with IllegalStateException.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                ViewModelFactory factory = HiltViewModels.createViewModelFactory(owner, composerImpl);
                composerImpl.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras have them passed through; any other
                // owner gets the empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtrasEmpty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(DeleteCorporateAccountViewModel.class, owner, null, factory, extras, composerImpl);
                // Both ends close, in reverse order, the two replaceable groups opened above; they
                // must stay balanced with the starts.
                composerImpl.endGroup(false);
                composerImpl.endGroup(false);
                deleteCorporateAccountViewModel2 = (DeleteCorporateAccountViewModel) viewModel;
            }
            composerImpl.endDefaults();
            // Each label is read from the current StringProvider value by key, so a new strings
            // emission recomposes the dialog with updated text.
            ComposeState collectStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(deleteCorporateAccountViewModel2.navigator.getStringsFlow(), composerImpl);
            String buttonLabel = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "corporate.account.delete.title", composerImpl);
            String buttonLabel2 = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "corporate.account.delete.description", composerImpl);
            String buttonLabel3 = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "delete", composerImpl);
            String buttonLabel4 = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "prompt_cancel", composerImpl);
            ComposeState collectStateWithLifecycle2 = LifecycleCollectors.collectStateWithLifecycle(deleteCorporateAccountViewModel2.loadingFlow, composerImpl);
            NavigationRouteAction delete = new NavigationRouteAction(0, deleteCorporateAccountViewModel2, DeleteCorporateAccountViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 11);
            NavigationRouteAction negativeClick = new NavigationRouteAction(0, deleteCorporateAccountViewModel2, DeleteCorporateAccountViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 12);
            // The loading flag from loadingFlow is passed to the alert on every recomposition.
            boolean zBooleanValue = ((Boolean) collectStateWithLifecycle2.getValue()).booleanValue();
            long j = Palette.BlueGrey;
            NavigationRouteAction cancelClick = new NavigationRouteAction(0, deleteCorporateAccountViewModel2, DeleteCorporateAccountViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 13);
            // The label from key delete is paired with the action that calls
            // onPositiveButtonClick, and the prompt_cancel label with one that calls
            // onDismissRequest. The first argument also calls onDismissRequest.
            LocationDialogs.showLocationAlertWithOptions(delete, "\uD83D\uDE2E", null, buttonLabel, 0L, buttonLabel2, 0L, null, buttonLabel4, cancelClick, buttonLabel3, negativeClick, j, zBooleanValue, false, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4178132);
        }
        // endRestartGroup returns null when nothing was read that could trigger a restart, and in
        // that case no rerun block is needed.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The block captures the resolved view model, not the original parameter, together
            // with i.
            recomposeScope.block = new ComposeCallLambda(deleteCorporateAccountViewModel2, i, 8);
        }
    }

    public static void restoreAnalyticsSession(ViewModel viewModel, SavedStateHandle savedStateHandle) {
        // The saved value survives process recreation through SavedStateHandle, so an Owner found
        // here restores the id generated earlier.
        SessionState sessionState = (SessionState) savedStateHandle.get("STRIPE_ANALYTICS_LOCAL_SESSION");
        if (sessionState != null) {
            if (sessionState instanceof Owner) {
                // UUID.fromString throws IllegalArgumentException if ownerId is not a well-formed
                // UUID.
                AnalyticsSession.sessionId = UUID.fromString(((Owner) sessionState).ownerId);
                sessionInitialized = true;
            } else {
                boolean z = sessionState instanceof NoSession;
            }
        } else {
            // With no saved state, only the first call in the process generates an id and saves an
            // Owner; later calls save NoSession so they don't claim the session.
            SessionState noSession = NoSession.INSTANCE;
            if (!sessionInitialized) {
                sessionInitialized = true;
                UUID uuidRandomUUID = UUID.randomUUID();
                AnalyticsSession.sessionId = uuidRandomUUID;
                noSession = new Owner(uuidRandomUUID.toString());
            }
            savedStateHandle.set("STRIPE_ANALYTICS_LOCAL_SESSION", noSession);
        }
        // addCloseable closes the SessionCleanup when the view model is cleared, which ties it to
        // this handle's lifetime.
        viewModel.addCloseable(new SessionCleanup(0, savedStateHandle));
    }

    public static final NavigateToCommand mandatoryUpdateRoute(MandatoryUpdateDialogArgs argument) {
        try {
            ArgumentCollector callback = new ArgumentCollector(0);
            // Moshi turns the argument object into a JSON string, which is then embedded in the
            // route path.
            String json0 = new Moshi(callback).adapter(MandatoryUpdateDialogArgs.class).toJson(argument);
            String placeholder = "{argumentPlaceholder}";
            // Percent signs are escaped before plus signs so that only original percent signs are
            // doubled. For example, "a+b%" becomes "a+b%25", then "a%2Bb%25", and after URLEncoder
            // "a%252Bb%2525"; reversing the two replaces would instead turn the inserted %2B into
            // %252B before encoding.
            String encodedArgument = URLEncoder.encode(StringsKt.replace(StringsKt.replace(json0, "%", "%25"), "+", "%2B"), "utf-8");
            // The encoded JSON replaces the literal placeholder segment, giving
            // "mandatoryUpdateRoute/" followed by the encoded argument.
            String route = StringsKt.replace("mandatoryUpdateRoute/{argumentPlaceholder}", placeholder, encodedArgument);

            IdVerificationRouteBuilderImpl idVerificationRouteBuilderImpl = new IdVerificationRouteBuilderImpl();
            // launchSingleTop avoids stacking a second copy of this destination if it is already
            // on top, and restoreState false starts it without saved state.
            idVerificationRouteBuilderImpl.launchSingleTop = true;
            idVerificationRouteBuilderImpl.restoreState = false;
            idVerificationRouteBuilderImpl.popUpTo(-1, false, false);

            NavOptions build = idVerificationRouteBuilderImpl.build();
            NavigateToCommand navigateToCommand = new NavigateToCommand(route, build, null);
            return navigateToCommand;
        } catch (Throwable th) {
            // Any failure, including the checked exception URLEncoder.encode declares, is rethrown
            // unchanged rather than wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so the original throwable
     * propagates as is. The RuntimeException return type only lets callers write throw, so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}

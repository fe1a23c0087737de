/*
 * Shows one addon's details in a titled card. AddonInfoRoute takes or resolves an
 * AddonInfoViewModel, reads its strings and checked flag from collected State, and passes them
 * with the addon's title, description, price and enabled flag to AddonInfoScreen. AddonInfoScreen
 * puts AddonInfoContent inside AddonInfoCard.titledCard, and close clicks and check changes go
 * back to the view model through lambdas. TextLabel draws a string in the theme's large label
 * style. Each of the three functions stores a lambda in its recompose scope that calls it again
 * with the same arguments.
 */
package app.camera.compose;

import D0.x4_2;
import addoninfo.AddonInfoContent;
import addoninfo.AddonInfoViewModel;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.lifecycle.ui.ButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.ui.Modifier;
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs;
import tormevan.rider.data.vehicle.Addon;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImpl;
import app.functional.StringProvider;

public abstract class AddonInfoComposables {
    /**
     * continueActionRouter goes to the card itself, and the card's label comes from
     * ButtonsKt.buttonLabel with the key "addon.info.title". The addon fields and actionDispatcher
     * reach only the content.
     */
    public static final void AddonInfoScreen(final StringProvider stringProvider, final Function0<Unit> continueActionRouter, final String addonTitle, final String addonDescription, final String addonPriceInfo, final boolean addonChecked, final Function1<Boolean, Unit> actionDispatcher, final boolean addonEnabled, Composer composer, final int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(804314556);
        // The content gets the scope's change flags alone (f & 14): the lambda's own, in the next slot, would read as
        // the content's receiver unchanged, so a new tick would be skipped and the box keep its first state.
        AddonInfoCard.titledCard(continueActionRouter, ButtonsKt.buttonLabel(stringProvider, "addon.info.title", composerImpl), (Function3) ComposableLambdaKt.rememberComposableLambda(261968193, true, (Function3<ColumnScope, Composer, Integer, Unit>) (scope, c, f) -> { new AddonInfoContent(addonDescription, addonPriceInfo, addonTitle, addonChecked, actionDispatcher, addonEnabled).invoke(scope, c, f & 14); return Unit.INSTANCE; }, composerImpl, 54), composerImpl, 0);
        RecomposeScopeImpl scopeX = composerImpl.x();
        // The restart lambda calls AddonInfoScreen again with the captured arguments and with the
        // lowest bit of i set. It is stored only when x() returns a scope.
        if (scopeX != null) {
            scopeX.d = (Function2<Composer, Integer, Unit>) (c, f) -> { AddonInfoScreen(stringProvider, continueActionRouter, addonTitle, addonDescription, addonPriceInfo, addonChecked, actionDispatcher, addonEnabled, c, i | 1); return Unit.INSTANCE; };
        }
    }

    public static final void AddonInfoRoute(final AddonInfoViewModel viewModel, Composer composer, final int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(-535408441);
        AddonInfoViewModel addonInfoViewModel;
        // On a plain call with i = 0, (0 | 2) & 11 is 2, so the body is bypassed when G() is true.
        // A restart passes i | 1, which makes the value odd and never 2, so a restarted call does
        // not take this branch.
        if (((i | 2) & 11) == 2 && composerImpl.G()) {
            composerImpl.U();
            addonInfoViewModel = viewModel;
        } else {
            composerImpl.W();
            // The passed viewModel is kept only when bit 0 of i is set and E() is false. In every
            // other case one is resolved below, even if a view model was given. A restart sets bit
            // 0, so it reuses the view model captured in the previous pass unless E() is true.
            if ((i & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                addonInfoViewModel = viewModel;
            } else {
                // No usable view model was passed in: obtain one from the current store owner.
                composerImpl.a0(1890788296);
                ViewModelStoreOwner viewModelStoreOwnerA = S2.b_2.a(composerImpl);
                if (viewModelStoreOwnerA == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelProvider.Factory viewModelFactoryHiltViewModelFactory = HiltViewModels.hiltViewModelFactory(viewModelStoreOwnerA, composerImpl);
                composerImpl.a0(1729797275);
                CreationExtras defaultViewModelCreationExtras = viewModelStoreOwnerA instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerA).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The view model is requested by class with a null key, so the same owner returns
                // the same AddonInfoViewModel on later calls instead of creating a new one.
                ViewModel resolvedViewModel = ViewModelKt.viewModel(AddonInfoViewModel.class, viewModelStoreOwnerA, null, viewModelFactoryHiltViewModelFactory, defaultViewModelCreationExtras, composerImpl, 0, 0);
                composerImpl.t(false);
                composerImpl.t(false);
                addonInfoViewModel = (AddonInfoViewModel) resolvedViewModel;
            }
            composerImpl.u();
            State stateCollectStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(addonInfoViewModel.stringsSource.strings(), composerImpl);
            AddonInfoArgs addonInfoArgs = addonInfoViewModel.args;
            Addon addon = addonInfoArgs.getAddon();
            State stateCollectStateWithLifecycle2 = LifecycleCollectors.collectStateWithLifecycle(addonInfoViewModel.addonChecked, composerImpl);
            StringProvider stringProvider = (StringProvider) stateCollectStateWithLifecycle.getValue();
            String title = addon.getTitle();
            // addonInfoViewModel is assigned in more than one branch, so it is not effectively
            // final. This copy lets the lambdas below capture it.
            final AddonInfoViewModel shown = addonInfoViewModel;
            Function0<Unit> continueActionRouter = () -> { shown.onCloseButtonClick(); return Unit.INSTANCE; };
            boolean zBooleanValue = ((Boolean) stateCollectStateWithLifecycle2.getValue()).booleanValue();
            // Check changes go straight to onAddonCheckChange. The new value returns to the screen
            // only through the addonChecked flow collected above.
            Function1<Boolean, Unit> actionDispatcher = checked -> { shown.onAddonCheckChange(checked); return Unit.INSTANCE; };
            AddonInfoScreen(stringProvider, continueActionRouter, title, addon.getDescription(), addon.getPrice(), zBooleanValue, actionDispatcher, addonInfoArgs.getEnabled(), composerImpl, 8);
        }
        RecomposeScopeImpl scopeX = composerImpl.x();
        if (scopeX != null) {
            final AddonInfoViewModel restarted = addonInfoViewModel;
            scopeX.d = (Function2<Composer, Integer, Unit>) (c, f) -> { AddonInfoRoute(restarted, c, i | 1); return Unit.INSTANCE; };
        }
    }

    /**
     * Bits 1 to 3 of i hold flags for str and bits 4 to 6 hold flags for modifier. A set value 2
     * in i2 makes the function use Modifier.Companion in place of the modifier argument.
     */
    public static final void TextLabel(final String str, Modifier modifier, Composer composer, final int i, final int i2) {
        Modifier modifier2;
        Modifier modifierA;
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(-1723562927);
        // When the caller set no flags for str, they come from g(str): 4 if it returns true, 2
        // otherwise. For i = 0 and a true result, i3 is 4.
        int i3 = (i & 14) == 0 ? (composerImpl.g(str) ? 4 : 2) | i : i;
        if ((i2 & 2) != 0) {
            i3 |= 48;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((i & 112) == 0) {
                i3 |= composerImpl.g(modifier2) ? 32 : 16;
            }
        }
        // With str flagged 2 and modifier flagged 16 or defaulted (48), i3 & 91 is 18, and the
        // body may be skipped when G() is true. A 4 for str or a 32 for modifier forces drawing.
        if ((i3 & 91) != 18 || !composerImpl.G()) {
            if ((i2 & 2) != 0) {
                // The default is applied only on this path. On a skip the raw argument goes to the
                // restart lambda, and the restart, having bit 0 set, draws and applies the default
                // again.
                modifier2 = Modifier.Companion;
            }
            modifierA = modifier2;
            // i3 & 126 forwards only the flag bits for str and modifier, leaving bit 0 out.
            x4_2.b(str, modifierA, 16L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composerImpl, 0).getLabelLarge(), composerImpl, i3 & 126, 0, 65528);
        } else {
            composerImpl.U();
            modifierA = modifier;
        }
        RecomposeScopeImpl scopeX = composerImpl.x();
        if (scopeX != null) {
            final Modifier restartModifier = modifierA;
            scopeX.d = (Function2<Composer, Integer, Unit>) (c, f) -> { TextLabel(str, restartModifier, c, i | 1, i2); return Unit.INSTANCE; };
        }
    }
}

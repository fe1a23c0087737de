package app.camera.compose;

import D0.x4_2;
import addoninfo.AddonInfoContent;
import addoninfo.AddonInfoViewModel;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.dispatch.CaptureLambda;
import app.lifecycle.ui.ButtonsKt;
import app.payments2.ActionDispatcher;
import app.ride.ui.ComposeTextStyles;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ui.compose.LocalTypography;
import app.ui.compose.TextColorTokens;
import app.ui.compose.TextStyleHolder;
import app.ui.compose.TypographyHolder;
import app.viewmodel.factory.ViewModelFactory;
import app.ride.ui.W3_2;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import lambdas.ComposableLambdaFactory;
import modifiers.Modifier;
import modifiers.ModifierCompanion;
import register.ContinueActionRouter;
import restart.ScreenRestartLambda;
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs;
import tormevan.rider.data.vehicle.Addon;
import runtime.ComposeState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImpl;
import storeowner.ViewModelStoreOwnerLocal;
import strings.StringProvider;
import widgets.TextRestartLambda;

public abstract class AddonInfoComposables {
    /**
     * Shows the add-on details in a titled card. Its content is a lambda that captures the text,
     * the checked state and the change dispatcher.
     */
    public static final void AddonInfoScreen(final StringProvider stringProvider, final ContinueActionRouter continueActionRouter, final String addonTitle, final String addonDescription, final String addonPriceInfo, final boolean addonChecked, final ActionDispatcher actionDispatcher, final boolean addonEnabled, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(804314556);
        // ((i >> 3) & 14) moves the second parameter's flag bits into the first slot. 100663296 is
        // OR-ed in as a constant.
        ComposeTextStyles.TitledCard(continueActionRouter, null, ButtonsKt.buttonLabel(stringProvider, "addon.info.title", composerImpl), null, false, null, null, null, ComposableLambdaFactory.lambda(composerImpl, 261968193, new AddonInfoContent(addonDescription, addonPriceInfo, addonTitle, addonChecked, actionDispatcher, addonEnabled)), composerImpl, ((i >> 3) & 14) | 100663296, 250);
        // The restart lambda captures every argument so the screen can be recomposed with the same
        // inputs.
        RecomposeScopeImpl scopeX = composerImpl.x();
        if (scopeX != null) {
            scopeX.d = new CaptureLambda(stringProvider, continueActionRouter, addonTitle, addonDescription, addonPriceInfo, addonChecked, actionDispatcher, addonEnabled, i);
        }
    }

    /**
     * Resolves the view model when none was supplied, collects its state and passes it to
     * AddonInfoScreen.
     */
    public static final void AddonInfoRoute(final AddonInfoViewModel viewModel, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(-535408441);
        AddonInfoViewModel addonInfoViewModel;
        // ((i | 2) & 11) == 2 holds only when bits 1 and 8 of i are clear. In that case, and if
        // G() is true, the body is skipped and the given view model is kept.
        if (((i | 2) & 11) == 2 && composerImpl.G()) {
            composerImpl.U();
            addonInfoViewModel = viewModel;
        } else {
            composerImpl.W();
            // Bit 1 set means the caller passed a view model. It is kept unless E() is true.
            if ((i & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                addonInfoViewModel = viewModel;
            } else {
                // No usable view model was passed in: obtain one from the current store owner.
                composerImpl.a0(1890788296);
                ViewModelStoreOwner viewModelStoreOwnerA = ViewModelStoreOwnerLocal.current(composerImpl);
                if (viewModelStoreOwnerA == null) {
                    // Without a store owner no view model can be created, so this fails fast.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                ViewModelFactory viewModelFactoryHiltViewModelFactory = HiltViewModels.hiltViewModelFactory(viewModelStoreOwnerA, composerImpl);
                composerImpl.a0(1729797275);
                // Owners without default extras fall back to the empty extras.
                CreationExtras defaultViewModelCreationExtras = viewModelStoreOwnerA instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerA).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
                ViewModel resolvedViewModel = W3_2.b(AddonInfoViewModel.class, viewModelStoreOwnerA, null, viewModelFactoryHiltViewModelFactory, defaultViewModelCreationExtras, composerImpl);
                // Two t(false) calls, one for each a0 call above.
                composerImpl.t(false);
                composerImpl.t(false);
                addonInfoViewModel = (AddonInfoViewModel) resolvedViewModel;
            }
            composerImpl.u();
            // Strings and the checked flag are collected with the lifecycle, so a change in either
            // recomposes the screen.
            ComposeState stateCollectStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(addonInfoViewModel.stringsSource.state(), composerImpl);
            AddonInfoArgs addonInfoArgs = addonInfoViewModel.args;
            Addon addon = addonInfoArgs.addon;
            ComposeState stateCollectStateWithLifecycle2 = LifecycleCollectors.collectStateWithLifecycle(addonInfoViewModel.addonChecked, composerImpl);
            StringProvider stringProvider = (StringProvider) stateCollectStateWithLifecycle.getValue();
            String title = addon.title;
            // Binds the close action to onCloseButtonClick on this view model.
            ContinueActionRouter continueActionRouter = new ContinueActionRouter(0, addonInfoViewModel, AddonInfoViewModel.class, "onCloseButtonClick", "onCloseButtonClick()V", 0, 28);
            boolean zBooleanValue = ((Boolean) stateCollectStateWithLifecycle2.getValue()).booleanValue();
            // Binds the check toggle to onAddonCheckChange(Z) on this view model.
            ActionDispatcher actionDispatcher = new ActionDispatcher(1, addonInfoViewModel, AddonInfoViewModel.class, "onAddonCheckChange", "onAddonCheckChange(Z)V", 0, 23);
            // Passes the fixed flags 8 rather than deriving them from i.
            AddonInfoScreen(stringProvider, continueActionRouter, title, addon.description, addon.priceInfo, zBooleanValue, actionDispatcher, addonInfoArgs.enabled, composerImpl, 8);
        }
        RecomposeScopeImpl scopeX = composerImpl.x();
        if (scopeX != null) {
            scopeX.d = new ScreenRestartLambda(addonInfoViewModel, i, 8);
        }
    }

    /**
     * Label in the label typography and the local text color. Bit 2 of i2 means the modifier was
     * omitted.
     */
    public static final void TextLabel(final String str, Modifier modifier, Composer composer, final int i, final int i2) {
        Modifier modifier2;
        Modifier modifierA;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(-1723562927);
        // When the low bits (14) of i are clear, 4 marks str as changed and 2 as unchanged.
        int i3 = (i & 14) == 0 ? (composerImpl.g(str) ? 4 : 2) | i : i;
        if ((i2 & 2) != 0) {
            // 48 marks the omitted modifier as settled.
            i3 |= 48;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((i & 112) == 0) {
                // When bits 112 of i are clear, 32 marks the modifier as changed and 16 as
                // unchanged.
                i3 |= composerImpl.g(modifier2) ? 32 : 16;
            }
        }
        // 91 masks both parameter slots. A result of 18 (2 + 16) means both are unchanged, and
        // only then can drawing be skipped.
        if ((i3 & 91) != 18 || !composerImpl.G()) {
            if ((i2 & 2) != 0) {
                // The default modifier is substituted only when the caller omitted it.
                modifier2 = ModifierCompanion.INSTANCE;
            }
            modifierA = modifier2;
            x4_2.b(str, modifierA, ((TextStyleHolder) composerImpl.m(TextColorTokens.LOCAL)).textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) composerImpl.m(LocalTypography.LOCAL)).labelStyle, composerImpl, i3 & 126, 0, 65528);
        } else {
            composerImpl.U();
            modifierA = modifier;
        }
        RecomposeScopeImpl scopeX = composerImpl.x();
        if (scopeX != null) {
            scopeX.d = new TextRestartLambda(str, modifierA, i, i2, 0);
        }
    }
}

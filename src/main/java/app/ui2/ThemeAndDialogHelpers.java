package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import app.corporate.account.NavigationRouteAction;
import app.dispatch.ComposeCallLambda;
import app.flow.collectors.ComposableWrapperLambda;
import app.lifecycle.ui.ButtonsKt;
import app.ride.flow.PaymentSheetLambda;
import app.ride.ui.HiltViewModels;
import app.ride.ui.LifecycleCollectors;
import app.ride.ui.LocationDialogs;
import app.ride.ui.ViewModelKt;
import app.settings.SettingsViewModel;
import app.tormevan.theme.Palette;
import app.viewmodel.factory.ViewModelFactory;
import app.attr.ThemeParameters;
import gj.StringProvider;
import D0.Colors;
import D0.Shapes;
import D0.Typography;
import L0.Composer;
import L0.ComposerImpl;
import L0.RecomposeScopeImpl;
import L0.State;
import R2.CreationExtras;

public abstract class ThemeAndDialogHelpers {
    /**
     * Wraps content in a Material theme built from the host context's AppCompat theme. Colours and
     * typography that cannot be parsed fall back to the ambient values.
     */
    public static final void wrapWithAppCompatTheme(
            final Context context,
            boolean useAppCompatColors,
            boolean useAppCompatTypography,
            final Shapes shapes,
            final T0.a_2 content,
            final Composer composer,
            final int changed) {

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(684274148);
        int dirty = changed | 0x1b2;
        // When the caller has not reported this parameter's state, it is marked here with a fixed
        // value instead of being compared.
        if ((changed & 0x1c00) == 0) {
            dirty = changed | 0x5b2;
        }
        // Content is compared against the slot table only when the caller has not already said
        // whether it changed.
        if ((changed & 0xe000) == 0) {
            dirty |= composerImpl.i(content) ? 0x4000 : 0x2000;
        }

        Context resolvedContext;
        Shapes resolvedShapes;
        // Nothing changed and skipping is allowed, so the body is not re-run and the previous
        // arguments are kept.
        if ((dirty & 0xb6db) == 0x2492 && composerImpl.G()) {
            composerImpl.U();
            resolvedContext = context;
            resolvedShapes = shapes;
        } else {
            composerImpl.W();

            int changedBits;
            // Caller-supplied values are kept here. Otherwise the context and shapes come from
            // composition locals.
            if ((changed & 0x1) != 0 && !composerImpl.E()) {
                composerImpl.U();
                resolvedContext = context;
                resolvedShapes = shapes;
                changedBits = dirty & ~0x1c0e;
            } else {
                resolvedContext = (Context) composerImpl.m(t1.P_2.b);
                resolvedShapes = (Shapes) composerImpl.m(D0.S2_2.a);
                changedBits = dirty & ~0x1c0e;
                // On the defaults path the passed flags are replaced, so both colours and
                // typography are always parsed.
                useAppCompatColors = true;
                useAppCompatTypography = true;
            }

            composerImpl.u();

            // Theme attributes are parsed once per theme and remembered.
            Resources.Theme theme = resolvedContext.getTheme();
            // Theme attributes are parsed again only when the Theme object differs from the
            // remembered one or the slot is empty.
            composerImpl.a0(1157296644);
            boolean themeChanged = composerImpl.g(theme);
            Object remembered = composerImpl.P();
            if (themeChanged || remembered == L0.l.a) {
                TypedArray array = resolvedContext.obtainStyledAttributes(e6.a_2.a);
                // Attribute 9 must be present. If it is missing, an IllegalArgumentException is
                // thrown before any colour is parsed.
                if (!array.hasValue(9)) {
                    throw new IllegalArgumentException("createAppCompatTheme requires the host context's theme to extend Theme.AppCompat"
                            .toString());
                }
                Colors parsedColors;
                if (useAppCompatColors) {
                    // If attribute 8 is missing it counts as true, which selects the d() base
                    // palette over c().
                    Colors baseColors = array.getBoolean(8, true) ? D0.k0_2.d(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095)
                            : D0.k0_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);
                    long primary = f6.c_2.b(array, 5);
                    long primaryVariant = f6.c_2.b(array, 6);
                    long onPrimary = ColorContrastUtils.contrastingColor(primary);
                    long secondary = f6.c_2.b(array, 3);
                    long onSecondary = ColorContrastUtils.contrastingColor(secondary);
                    long preferredOnColor = f6.c_2.b(array, 1);
                    long unspecified = d1.s_2.l;
                    // A specified preferred on-colour is forced to full opacity before its
                    // contrast is measured.
                    if (!d1.s_2.d(preferredOnColor, unspecified)) {
                        preferredOnColor = d1.s_2.c(1.0F, preferredOnColor);
                    }
                    long surface = baseColors.i();
                    // The preferred on-colour is used only when its contrast ratio is at least
                    // 4.5. For example, a ratio of 4.4 against the surface falls back to the
                    // computed contrasting colour.
                    long onSurface = !d1.s_2.d(preferredOnColor, unspecified)
                            && h2.c_2.c(app.lambda.N_2.I(preferredOnColor), app.lambda.N_2.I(surface)) >= 4.5
                            ? preferredOnColor : ColorContrastUtils.contrastingColor(surface);
                    long background = f6.c_2.b(array, 0);
                    long onBackground = !d1.s_2.d(preferredOnColor, unspecified)
                            && h2.c_2.c(app.lambda.N_2.I(preferredOnColor), app.lambda.N_2.I(background)) >= 4.5
                            ? preferredOnColor : ColorContrastUtils.contrastingColor(background);
                    long error = f6.c_2.b(array, 4);
                    long onError = ColorContrastUtils.contrastingColor(error);
                    parsedColors = Colors.a(baseColors, primary, primaryVariant, secondary, secondary, background, surface,
                            error, onPrimary, onSecondary, onBackground, onSurface, onError, 4096);
                } else {
                    parsedColors = null;
                }
                Typography parsedTypography;
                if (useAppCompatTypography) {
                    // Attribute 7 is tried first, then attribute 2. With neither, typography stays
                    // null and the ambient one is used.
                    f6.a_2 fontFamily = f6.c_2.d(array, 7);
                    if (fontFamily == null) {
                        fontFamily = f6.c_2.d(array, 2);
                    }
                    if (fontFamily != null) {
                        parsedTypography = new Typography(fontFamily.a, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, 16382);
                    } else {
                        parsedTypography = null;
                    }
                } else {
                    parsedTypography = null;
                }
                ThemeParameters created = new ThemeParameters(parsedColors, parsedTypography);
                // The array is recycled only after every read. The remembered ThemeParameters hold
                // only the parsed values.
                array.recycle();
                composerImpl.l0(created);
                remembered = created;
            }
            composerImpl.t(false);

            ThemeParameters param = (ThemeParameters) remembered;
            Colors themeColors = param.a;
            composerImpl.a0(-771108964);
            // A null part of the remembered parameters falls back to the ambient value. Parsing
            // off therefore means the enclosing theme is inherited.
            Colors colors = themeColors == null ? (Colors) composerImpl.m(D0.k0_2.a) : themeColors;
            composerImpl.t(false);

            composerImpl.a0(-771108899);
            Typography themeTypography = param.b;
            Typography typography = themeTypography == null ? (Typography) composerImpl.m(D0.z4_2.b) : themeTypography;
            composerImpl.t(false);

            CardContainer.a(colors, typography, resolvedShapes,
                    T0.f_2.b(composerImpl, -568844616, new ComposableWrapperLambda(content, changedBits, 4)), composerImpl,
                    3072, 0);
        }

        // The restart lambda captures the resolved values, so a recomposition reuses them instead
        // of the original arguments.
        RecomposeScopeImpl scope = composerImpl.x();
        if (scope != null) {
            scope.d = new PaymentSheetLambda(resolvedContext, useAppCompatColors, useAppCompatTypography, resolvedShapes,
                    content, changed);
        }
    }

    /**
     * Shows the delete-customer confirmation. On the defaults path the SettingsViewModel comes
     * from the Hilt factory of the current ViewModelStoreOwner.
     */
    public static final void DeleteCustomerDialog(SettingsViewModel viewModel, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(-1106378907);
        if (((changed | 2) & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
        } else {
            composerImpl.W();
            if ((changed & 1) != 0 && !composerImpl.E()) {
                composerImpl.U();
            } else {
                composerImpl.a0(1890788296);
                ViewModelStoreOwner owner = S2.b_2.a(composerImpl);
                // Without an owner no view model can be created, so composition fails here.
                if (owner == null) {
                    throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
                }
                ViewModelFactory viewModelFactory = HiltViewModels.hiltViewModelFactory(owner, composerImpl);
                composerImpl.a0(1729797275);
                // Owners that supply default creation extras pass them on. Otherwise R2.a_2.b is
                // used.
                CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : R2.a_2.b;
                viewModel = (SettingsViewModel) ViewModelKt.b(SettingsViewModel.class, owner, null, viewModelFactory, creationExtras, composerImpl);
                composerImpl.t(false);
                composerImpl.t(false);
            }
            composerImpl.u();

            State collectStateWithLifecycle = LifecycleCollectors.collectStateWithLifecycle(viewModel.settings.c(), composerImpl);
            String lang = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.customer.title", composerImpl);
            String buttonLabel = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "alert.delete.customer.description", composerImpl);
            String buttonLabel2 = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "confirmation.button", composerImpl);
            String buttonLabel3 = ButtonsKt.buttonLabel((StringProvider) collectStateWithLifecycle.getValue(), "prompt_cancel", composerImpl);

            State collectStateWithLifecycle2 = LifecycleCollectors.collectStateWithLifecycle(viewModel.readonlyFlag, composerImpl);

            // Dismissal and the cancel action both call onDismissRequest. Only the confirm button
            // calls onPositiveButtonClick.
            NavigationRouteAction router = new NavigationRouteAction(0, viewModel, SettingsViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 17);
            NavigationRouteAction buttons = new NavigationRouteAction(0, viewModel, SettingsViewModel.class, "onPositiveButtonClick", "onPositiveButtonClick()V", 0, 18);
            // Dialog visibility follows readonlyFlag. A null value would throw on unboxing.
            boolean show = (Boolean) collectStateWithLifecycle2.getValue();
            boolean showNegativeButton = false;
            String str = "⚠️"; // warning sign with the emoji presentation selector

            long color = Palette.alertColor;

            NavigationRouteAction dialog = new NavigationRouteAction(0, viewModel, SettingsViewModel.class, "onDismissRequest", "onDismissRequest()V", 0, 19);
            LocationDialogs.showLocationAlertWithOptions(router, str, null, lang, 0L, buttonLabel, 0L, null, buttonLabel3, dialog, buttonLabel2, buttons, color, show, showNegativeButton, null, null, null, null, null, null, 0L, composerImpl, 48, 0, 0, 4178132);
        }

        RecomposeScopeImpl scope = composerImpl.x();
        if (scope != null) {
            // Capturing the resolved view model lets recomposition reuse the same instance.
            scope.d = new ComposeCallLambda(viewModel, changed, 12);
        }
    }
}

/*
 * Builds a coupon message section in Compose and attaches Compose views to a parent view.
 * showCouponMessage fills in defaults chosen by bits of defaultMask, resolves an optional string
 * resource, and passes everything to a content lambda rendered by SliderInfo.c. It then registers
 * a restart lambda with the resolved values. attachComposeView finds or creates one wrapper
 * container under the parent, adds the view to it, links it to the given parent composition
 * context and schedules a ViewAttachTask.
 */
package app.ui2;

import androidx.compose.ui.platform.ComposeView;
import app.camera.compose.ModifierExtensionsKt;
import app.functional.NullaryFunction;
import app.map.marker.ComposeViewContainer;
import app.map.marker.ViewAttachTask;
import app.onboarding.OnboardingStep;
import app.vehicle.ui.AddonSectionContent;
import app.vehicle.ui.FieldGroupContent;
import ui.dropdown.FieldController;
import ui.dropdown.ResolvedLocale;
import ui.payment.UiText;
import X0.Modifier;
import L0.Composer;
import L0.ComposerImpl;
import L0.CompositionContext;
import L0.RecomposeScopeImpl;

public abstract class CouponMessageComposables {
    public static final void showCouponMessage(Integer messageRes, final FieldController orderDeluxeUi, final ResolvedLocale resolvedLocale, final FieldController supportStatus, OnboardingStep onboardingStep, boolean firstOption, boolean secondOption, boolean thirdOption, UiText uiText, boolean fourthOption, NullaryFunction nullaryFunction, Modifier modifier, b1.n_2 focusRequester, b1.n_2 focusRequester2, b1.n_2 focusRequester3, Composer composer, final int changed, final int changed1, final int defaultMask) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(1600593703);
        // Bit 2048 of defaultMask means no modifier was supplied, so X0.j_2.a is used; e.g.
        // defaultMask = 2048 | 8192 replaces the modifier and focusRequester2 but keeps
        // focusRequester3 as passed.
        final Modifier modifier2 = (defaultMask & 2048) != 0 ? X0.j_2.a : modifier;
        // Bits 8192 and 16384 swap in a b1.n_2 stored in the composition, so later recompositions
        // get the same instance back instead of a new one each time.
        if ((defaultMask & 8192) != 0) {
            composerImpl.a0(-1948696690);
            Object remembered = composerImpl.P();
            if (remembered == L0.l.a) {
                remembered = new b1.n_2();
                composerImpl.l0(remembered);
            }
            b1.n_2 focusRequester4 = (b1.n_2) remembered;
            composerImpl.t(false);
            focusRequester2 = focusRequester4;
        }
        if ((defaultMask & 16384) != 0) {
            composerImpl.a0(-1948696618);
            Object remembered = composerImpl.P();
            if (remembered == L0.l.a) {
                remembered = new b1.n_2();
                composerImpl.l0(remembered);
            }
            b1.n_2 focusRequester5 = (b1.n_2) remembered;
            composerImpl.t(false);
            focusRequester3 = focusRequester5;
        }
        composerImpl.a0(-1948696518);
        // A null resource id yields a null message and no string lookup.
        String message = messageRes == null ? null : ModifierExtensionsKt.getString2(composerImpl, messageRes.intValue());
        composerImpl.t(false);
        // The flags merge changed1 shifted left by 3 and masked with 896 (bits 7 to 9) into the
        // fixed 0x186006; e.g. changed1 = 0x20 gives 0x100 | 0x186006 = 0x186106.
        SliderInfo.c(null, message, modifier2, false, false, null, T0.f_2.b(composerImpl, -1115593573, new AddonSectionContent(secondOption, onboardingStep, firstOption, resolvedLocale, focusRequester2, orderDeluxeUi, focusRequester, uiText, fourthOption, nullaryFunction, thirdOption, supportStatus, focusRequester3)), composerImpl, ((changed1 << 3) & 896) | 0x186006, 40);

        RecomposeScopeImpl scope = composerImpl.x();
        if (scope != null) {
            // The restart lambda gets the resolved modifier and focus requesters together with the
            // original flags and mask.
            scope.d = new FieldGroupContent(messageRes, orderDeluxeUi, resolvedLocale, supportStatus, onboardingStep, firstOption, secondOption, thirdOption, uiText, fourthOption, nullaryFunction, modifier2, focusRequester, focusRequester2, focusRequester3, changed, changed1, defaultMask);
        }
    }

    /**
     * The wrapper is found by R.id.layout_wrapper and created only if absent, so repeated calls
     * share one container and each call adds one more ComposeView to it.
     */
    public static void attachComposeView(j7.g_2 parent, ComposeView composeView, CompositionContext parentContext) {
        ComposeViewContainer container = (ComposeViewContainer) parent.findViewById(R.id.layout_wrapper);
        if (container == null) {
            container = new ComposeViewContainer(parent.getContext());
            container.setId(R.id.layout_wrapper);
            parent.addView(container);
        }
        container.addView(composeView);
        // Linking to parentContext lets the view's composition inherit that context's composition
        // locals.
        composeView.setParentCompositionContext(parentContext);
        ViewAttachHelper.attach(new ViewAttachTask(container, composeView), null);
    }
}

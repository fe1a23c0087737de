/*
 * Compose UI pieces for a checkbox and a pointer-driven toggle, written directly against the
 * composer API. SameAsShippingCheckbox turns two flows of a CheckboxField into state and passes
 * them to SubscriptionItem. ToggleWithPointerInput stores a callback keyed on its inputs and hands
 * it to both a pointer-input element and AlignedPopup. isPointWithinBounds tests a position taken
 * from the state against the bounds of its laid-out coordinates. Both composables end by
 * registering a restart lambda built from their own arguments.
 */
package app.ui2;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import app.camera.compose.ModifierExtensionsKt;
import app.insufficientfunds.ComposableContentLambda;
import app.payment.util.ContextEffectCallback;
import app.ride.flow.DialogLambda;
import app.ride.ui.FlowStates;
import ui.dropdown.CheckboxField;
import L0.Composer;
import L0.ComposerImpl;
import L0.RecomposeScopeImpl;
import L0.State;

public abstract class CheckboxComposables {
    public static final void SameAsShippingCheckbox(final CheckboxField checkboxField, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(2120438239);
        // Field c supplies the checked value and field a a string resource id; both are collected
        // as state, so a new emission from either recomposes this function.
        State collectAsStateWithLifecycle = FlowStates.collectAsState(checkboxField.c, composerImpl);
        State collectAsStateWithLifecycle2 = FlowStates.collectAsState(checkboxField.a, composerImpl);

        // The checked flag and the resolved label go to SubscriptionItem under a fixed test tag,
        // and the click callback receives the field and the checked state so it can read the
        // current value.
        SubscriptionPlaceholdersKt.SubscriptionItem(null,
                "SAME_AS_SHIPPING_CHECKBOX_TEST_TAG",
                (Boolean) collectAsStateWithLifecycle.getValue(),
                ModifierExtensionsKt.getString2(composerImpl, ((Number) collectAsStateWithLifecycle2.getValue()).intValue()),
                true,
                new ContextEffectCallback(17, checkboxField, collectAsStateWithLifecycle),
                composerImpl, 24624, 1);

        // The restart lambda is set only when x() returns a scope; it carries the same field and
        // changed flags.
        RecomposeScopeImpl scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ComposableContentLambda(checkboxField, changed, 18);
        }
    }

    public static final void ToggleWithPointerInput(final boolean leading, final L1.h_2 modifier, final C0.N_2 state, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(-1344558920);
        Boolean boxedLeading = leading;
        composerImpl.a0(511388516);
        // Both inputs are checked so each records its slot.
        boolean invalid = composerImpl.g(boxedLeading) | composerImpl.g(state);
        Object remembered = composerImpl.P();
        // A new C0.M_2 is built only when leading or state changed or the slot still holds L0.l.a;
        // otherwise the stored instance is reused across recompositions.
        if (invalid || remembered == L0.l.a) {
            remembered = new C0.M_2(state, leading);
            composerImpl.l0(remembered);
        }
        composerImpl.t(false);

        A0.G0 callback = (A0.G0) remembered;
        C0.O_2 uiOwner = new C0.O_2(state, leading);
        boolean selectionFlag = A1.F_2.f(state.k().b);
        C0.P_2 pointerHandler = new C0.P_2(callback, null);
        // The remembered callback is both the pointer-input key and the handler's target, so the
        // element changes whenever that callback is rebuilt.
        SuspendPointerInputElement suspendPointerInputElement = new SuspendPointerInputElement(callback, null, pointerHandler, 6);

        // The caller's change bits are shifted left by 3 and masked with 0x3f0; e.g. changed =
        // 0x36 gives 0x1b0.
        ComposeWidgetsKt.AlignedPopup(uiOwner, leading, modifier, selectionFlag, suspendPointerInputElement, composerImpl, (changed << 3) & 0x3f0);

        RecomposeScopeImpl scope = composerImpl.x();
        if (scope != null) {
            scope.d = new DialogLambda(leading, modifier, state, changed, 3);
        }
    }

    /**
     * Returns true only when state.d and its coordinates exist and the point from state.j(leading)
     * lies inside the bounds, edges included; y is checked only after x passes.
     */
    public static final boolean isPointWithinBounds(C0.N_2 state, boolean leading) {
        q1.r_2 coordinates;
        A0.h1_2 fieldState = state.d;
        if (fieldState != null && (coordinates = fieldState.c()) != null) {
            c1.d_2 bounds = TextButtons.boundsOf(coordinates);
            long position = state.j(leading);
            float x = c1.c_2.d(position);
            if (bounds.a <= x && x <= bounds.c) {
                float y = c1.c_2.e(position);
                return bounds.b <= y && y <= bounds.d;
            }
        }
        return false;
    }
}

/*
 * Composes a support sheet inside SheetContainer from a title, a message, two labels, an enabled
 * flag and two callbacks. It also offers helpers that wrap a modifier with click, coroutine or
 * shadow-drawing lambdas. SupportSheet folds a bit for each parameter into a dirty mask and takes
 * the skip path for only one bit pattern, and only when G() also returns true. It then leaves a
 * SectionLambda on the restart scope. The click helpers read bits of their last int to swap
 * selected arguments for defaults.
 */
package app.camera.compose;

import app.dispatch.ClickableFactoryLambda;
import app.endride.SectionLambda;
import app.endride.SupportScreenLambda;
import app.functional.NullaryFunction;
import app.lambda.Color2;
import app.sheet.SheetContainer;
import app.ui.shadow.ClickableModifierLambda;
import app.ui.shadow.CollectFlowCoroutine;
import app.ui.shadow.ShadowDrawLambda;
import app.ui.shadow.TimestampCollectorCoroutine;

public abstract class ModifierHelpers {
    public static final void SupportSheet(String title, String message, String primaryLabel, String secondaryLabel, boolean enabled, NullaryFunction onPrimary, NullaryFunction onDismiss, L0.m_2 composer, int i) {
        int dirty;
        int messageBits;
        int titleBits;
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-165056289);
        // Each argument owns a three-bit slot of i: title at bits 1 to 3 (mask 14), message at 4
        // to 6 (mask 112), and so on. An empty slot is filled with 4 if composerImpl.g(title) is
        // true, else with 2.
        if ((i & 14) == 0) {
            if (composerImpl.g(title)) {
                titleBits = 4;
            } else {
                titleBits = 2;
            }
            dirty = i | titleBits;
        } else {
            dirty = i;
        }
        if ((i & 112) == 0) {
            if (composerImpl.g(message)) {
                messageBits = 32;
            } else {
                messageBits = 16;
            }
            dirty |= messageBits;
        }
        if ((i & 896) == 0) {
            dirty |= composerImpl.g(primaryLabel) ? 256 : 128;
        }
        if ((i & 7_168) == 0) {
            dirty |= composerImpl.g(secondaryLabel) ? 2_048 : 1_024;
        }
        if ((i & 57_344) == 0) {
            dirty |= composerImpl.h(enabled) ? 16384 : 8192;
        }
        // Starts at the lower value 65536 and becomes 131072 only when composerImpl.i(onPrimary)
        // returns true.
        int primaryBits = 65536;
        if ((i & 458_752) == 0) {
            if (composerImpl.i(onPrimary)) {
                primaryBits = 131072;
            }
            dirty |= primaryBits;
        }
        if ((i & 3_670_016) == 0) {
            dirty |= composerImpl.i(onDismiss) ? 1048576 : 524288;
        }
        // The mask keeps bit 0 and the first and third bit of every slot. 599_186 is
        // 2+16+128+1024+8192+65536+524288, each slot's lower value, so skipping needs every slot
        // at its lower value, bit 0 clear and G() true.
        if ((dirty & 2_995_931) == 599_186 && composerImpl.G()) {
            composerImpl.U();
        } else {
            SheetContainer.SheetContainer(null, null, null, T0.f_2.b(composerImpl, -1_799_194_383, new SupportScreenLambda(message, onDismiss, onPrimary, primaryLabel, enabled, secondaryLabel, title)), composerImpl, 3_072);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            // The scope receives a SectionLambda built from all seven arguments and the original i
            // rather than dirty.
            scope.d = new SectionLambda(title, message, primaryLabel, secondaryLabel, enabled, onPrimary, onDismiss, i);
        }
    }

    public static X0.m_2 withOptions(X0.m_2 modifier, r0.l interactionSource, I0.e_2 indication, boolean enabled, y1.g_2 role, NullaryFunction onClick, int i) {
        // Bits of i choose defaults: 1 clears interactionSource, 4 sets enabled to true, and 16
        // clears role. indication and onClick are always taken as given.
        if ((i & 1) != 0) {
            interactionSource = null;
        }
        if ((i & 4) != 0) {
            enabled = true;
        }
        if ((i & 16) != 0) {
            role = null;
        }
        return CameraComposables.onSizeChanged(modifier, new ClickableModifierLambda(interactionSource, indication, enabled, null, role, onClick, 0));
    }

    public static X0.m_2 withCallback(X0.m_2 modifier, r0.l interactionSource, boolean enabled, NullaryFunction onClick, int i) {
        if ((i & 1) != 0) {
            interactionSource = null;
        }
        if ((i & 2) != 0) {
            enabled = true;
        }
        return CameraComposables.onSizeChanged(modifier, new ClickableFactoryLambda(2, interactionSource, null, null, onClick, enabled));
    }

    public static X0.m_2 withAction(X0.m_2 modifier, NullaryFunction onClick) {
        return CameraComposables.onSizeChanged(modifier, new ClickableModifierLambda(null, null, true, null, null, onClick, 1));
    }

    public static final X0.m_2 withFillMaxSize(X0.m_2 modifier) {
        return n1.z_2.a(modifier, Uf.w_2.a, new CollectFlowCoroutine(2, null));
    }

    public static final X0.m_2 withFillMaxWidth(X0.m_2 modifier) {
        return n1.z_2.a(modifier, Uf.w_2.a, new TimestampCollectorCoroutine(2, null));
    }

    public static X0.m_2 withAlpha(float f5) {
        long color = Color2.SHADOW;
        // No modifier is taken in: the chain starts from X0.j_2.a, and f5 goes to ShadowDrawLambda
        // together with 0.15f and Color2.SHADOW.
        return androidx.compose.ui.draw.a_2.a(X0.j_2.a, new ShadowDrawLambda(f5, 0, 0, 0.15f, color));
    }
}

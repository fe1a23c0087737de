/*
 * ToggleRow calls c7.p4.a with ToggleContent for the checked value, applies system bar colors, and
 * then stores a restart lambda. withBorder chains an a1.j_2 element, built from elevation, shape,
 * clip and a color, onto a modifier.
 */
package app.camera.compose;

import content.ToggleContent;
import app.camera.compose.h4_2;
import lambdas.ToggleRowRestart;
import app.lifecycle.ui.ButtonsKt;

public abstract class ToggleRowUtils {
    public static final void ToggleRow(boolean checked, L0.m_2 composer, int changed) {
        L0.q_2 composerImpl = (L0.q_2) composer;
        composerImpl.b0(-675403576);
        // Skips the body when the argument is unchanged and skipping is allowed
        if ((((changed & 0xe) == 0 ? (composerImpl.h(checked) ? 4 : 2) | changed : changed) & 0xb) == 2 && composerImpl.G()) {
            composerImpl.U();
        } else {
            c7.p4.a(androidx.compose.foundation.layout.d_2.c, null, h4_2.a(composerImpl, 2131100570), 0L, null, 0.0F,
                    T0.f_2.b(composerImpl, -1279789308, new ToggleContent(checked, 6)), composerImpl, 1572870, 58);
            ButtonsKt.applySystemBarColors(d1.s_2.k, false, false, null, composerImpl, 6, 14);
        }
        L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            scope.d = new ToggleRowRestart(checked, changed, 1);
        }
    }

    public static X0.m_2 withBorder(X0.m_2 modifier, float elevation, app.lambda.T_2 shape, int defaultsMask) {
        // Bit 2 of defaultsMask selects the default shape N_2.a. Bit 4 makes clip default to
        // elevation > 0; without it, clip stays false.
        app.lambda.T_2 resolvedShape = (defaultsMask & 2) != 0 ? app.lambda.N_2.a : shape;
        boolean clip;
        if ((defaultsMask & 4) != 0) {
            clip = Float.compare(elevation, 0) > 0;
        } else {
            clip = false;
        }
        long color = app.lambda.C_2.a;
        // The modifier comes back unchanged whenever elevation is not positive and clip is false;
        // for example, elevation 0 with any mask.
        return Float.compare(elevation, 0) > 0 || clip
                ? t1.H_2.t(modifier, androidx.compose.ui.graphics.a_2.a(X0.j_2.a, new a1.j_2(elevation, resolvedShape, clip, color, color))) : modifier;
    }
}

/*
 * Draws a label in the theme's label color. When enabled is false, the color is combined with
 * ColorProvider.disabledTint through d1.s_2.c. Change flags are built from changed and defaults,
 * the body may be skipped when G() allows it, and a DropDownLabelLambda with the arguments
 * actually used is stored on the scope returned by x().
 */
package app.ui2;

import theme.AppColors;
import theme.ThemeLocals;
import ui.dropdown.DropDownLabelLambda;

public abstract class SurfaceListener
{
    public static d1.e_2 defaultTypography;
    public static d1.q_2 defaultTextStyle;
    public static f1.b_2 defaultParagraphStyle;

    public static final void Label(final String text, final X0.m_2 modifier, boolean enabled, final L0.m_2 composer, final int changed, final int defaults) {
        final L0.q_2 composerImpl = (L0.q_2)composer;
        composerImpl.b0(614662995);
        int flags;
        if ((changed & 0xE) == 0x0) {
            flags = ((composerImpl.g(text) ? 4 : 2) | changed);
        }
        else {
            flags = changed;
        }
        // the modifier argument is always reported as static
        int dirty = flags | 0x30;
        final int enabledDefault = defaults & 0x4;
        if (enabledDefault != 0x0) {
            // Bit 0x4 of defaults means enabled was omitted. Its flags become 0x180 on top of 0x30
            // for the modifier, and enabled is forced to true before drawing.
            dirty = (flags | 0x1B0);
        }
        else if ((changed & 0x380) == 0x0) {
            int enabledChanged;
            if (composerImpl.h(enabled)) {
                enabledChanged = 256;
            }
            else {
                enabledChanged = 128;
            }
            dirty |= enabledChanged;
        }
        X0.m_2 usedModifier;
        // Skipping needs G() true and masked flags of exactly 0x92, for example text 2, modifier
        // 0x10 and enabled 0x80. If enabled reports 0x100, masking leaves 0x12 and the label is
        // drawn.
        if ((dirty & 0x2DB) == 0x92 && composerImpl.G()) {
            composerImpl.U();
            usedModifier = modifier;
        }
        else {
            final X0.m_2 companion = modifier;
            if (enabledDefault != 0x0) {
                enabled = true;
            }
            final long contentColor = ((AppColors)composerImpl.m(ThemeLocals.colors)).labelColor;
            composerImpl.a0(-310827316);
            long color;
            if (!enabled) {
                // The disabled tint and contentColor both go to d1.s_2.c, while enabled labels
                // keep contentColor unchanged.
                color = d1.s_2.c(ColorProvider.disabledTint(composerImpl, 0), contentColor);
            }
            else {
                color = contentColor;
            }
            composerImpl.t(false);
            D0.x4_2.b(text, companion, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((D0.y4_2)composerImpl.m(D0.z4_2.b)).g, composerImpl, dirty & 0x7E, 0, 65528);
            usedModifier = companion;
        }
        final L0.n0_2 scope = composerImpl.x();
        if (scope != null) {
            // The lambda receives enabled after defaulting, so a restart sees true wherever the
            // default was applied.
            scope.d = new DropDownLabelLambda(text, usedModifier, enabled, changed, defaults, 0);
        }
    }
}

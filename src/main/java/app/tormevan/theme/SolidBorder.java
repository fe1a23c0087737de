/*
 * A border that stores a width and a colour and implements t_2: a returns a g_2 built from the
 * width, and b returns the stored colour. Each method brackets its work with calls on
 * ComposerImpl.of(composer). NoBorder and ThinSolidBorder extend it only to provide shared Default
 * instances.
 */
package app.tormevan.theme;

import I0.g_2;
import I0.t_2;

import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;

import graphics.ColorKt;

public class SolidBorder implements t_2 {
    public final long color;
    public final float width;

    public SolidBorder(float width, long color) {
        this.color = color;
        this.width = width;
    }

    @Override
    public final g_2 a(Composer composer) {
        ComposerImpl.of(composer).a0(-587621880);
        float width = this.width;
        // All four g_2 arguments get the same width, so a single value sets them all.
        g_2 stroke = new g_2(width, width, width, width);
        ComposerImpl.of(composer).t(false);
        return stroke;
    }

    @Override
    public final long b(Composer composer) {
        ComposerImpl.of(composer).a0(-529672061);
        long color = this.color;
        ColorKt.A(color);
        ComposerImpl.of(composer).t(false);
        return color;
    }
}

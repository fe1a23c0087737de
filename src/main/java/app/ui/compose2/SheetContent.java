/*
 * Immutable pair of two values, colors and config, both set in the constructor.
 */
package app.ui.compose2;

public final class SheetContent {
    public final o0.f0_2 colors;
    public final tg.g0_2 config;

    public SheetContent(o0.f0_2 colors, tg.g0_2 config) {
        this.colors = colors;
        this.config = config;
    }
}

/*
 * Mutable holder for layout direction, density, font resolver, font family, an untyped extra and a
 * start time. Every field starts as null or 0 until it is assigned.
 */
package app.dispatch;

import androidx.compose.ui.text.font.FontFamily.Resolver;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.text.font.FontFamily;

public final class RequestHolder {
    public LayoutDirection request;
    public Density transform;
    public Resolver scaling;
    public FontFamily modifier;
    public Object extra;
    public long startTime;
}

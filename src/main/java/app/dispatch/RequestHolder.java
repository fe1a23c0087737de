package app.dispatch;

import font.FontLoader;
import metrics.Density;
import metrics.LayoutDirection;
import text.FontFamily;

/**
 * Mutable holder; the field names do not match their types.
 */
public final class RequestHolder {
    public LayoutDirection request;
    public Density transform;
    public FontLoader scaling;
    public FontFamily modifier;
    public Object extra;
    public long startTime;
}

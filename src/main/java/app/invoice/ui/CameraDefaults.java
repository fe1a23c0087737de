/*
 * Holds one shared a_2 wrapping PlaceholderFunction, built once at class load.
 */
package app.invoice.ui;

import T0.a_2;

public abstract class CameraDefaults {
    public static final a_2 defaultSpec = new a_2(PlaceholderFunction.INSTANCE, false, -1019759774);
}

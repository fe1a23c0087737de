/*
 * Holds three composables, each wrapping one icon lambda (padded ride icon, warning, info) with
 * the flag false and a fixed number; they are built once when the class loads and shared by every
 * user.
 */
package app.ride;

import compose.ComposableLambda;

public abstract class ReservationOptionsHolder {
    public static final ComposableLambda StateOptions =
            new ComposableLambda(
                    RideIconComposable.paddedIcon,
                    false,
                    107474775);
    public static final ComposableLambda ReservationOptions =
            new ComposableLambda(
                    ComposableIconLambda.WARNING_ICON,
                    false,
                    -226387264);
    public static final ComposableLambda SyncOptions =
            new ComposableLambda(
                    ComposableIconLambda.INFO_ICON,
                    false,
                    1122851895);

}

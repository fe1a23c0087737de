/*
 * Holds two T0.a_2 values built once at class load, one from the ride history list screen lambda
 * and one from the detail screen lambda.
 */
package app.history;

public abstract class SpacingDefaults {
    public static final T0.a_2 small = new T0.a_2(RideHistoryScreenLambda.INSTANCE.getListScreen(), false, 1617497414);
    public static final T0.a_2 large = new T0.a_2(RideHistoryScreenLambda.INSTANCE.getDetailScreen(), false, 109994237);
}

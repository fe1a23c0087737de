/*
 * Holds a composable lambda wrapping ScheduleActionHandler2.INSTANCE, built once when the class
 * loads.
 */
package app.taxi;

import compose.ComposableLambda;

public abstract class CancelTaxiBookingRouteContent {
    public static final ComposableLambda stateSaver;

    static {
        ScheduleActionHandler2 handler = ScheduleActionHandler2.INSTANCE;
        stateSaver = new ComposableLambda(handler, false, 1523867043);
    }
}

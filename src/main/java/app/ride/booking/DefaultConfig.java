/*
 * Holds defaultSettings, built once at class load from ScheduleRouteScreen.INSTANCE and two fixed
 * arguments.
 */
package app.ride.booking;

public abstract class DefaultConfig {
    public static final T0.a_2 defaultSettings;

    static {
        ScheduleRouteScreen scheduleRouteScreen = ScheduleRouteScreen.INSTANCE;
        defaultSettings = new T0.a_2(scheduleRouteScreen, false, -897566054);
    }
}

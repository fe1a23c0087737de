/*
 * Holds one shared value, built once at class load from BookingDefault.content.
 */
package app.booking;

public abstract class BookingConstants {
    public static final T0.a_2 defaultValue;

    static {
        defaultValue = new T0.a_2(BookingDefault.content, false, 1296835294);
    }
}

/*
 * Holds one T0.a_2 value, built once at class load from the ride history content lambda.
 */
package app.history;

public abstract class ShapeDefaults {
    public static final T0.a_2 defaultStyle = new T0.a_2(RideHistoryContentLambda.INSTANCE.getContent(), false, -476651216);
}

/*
 * Holds two shared T0.a_2 constants, each built from a Bd.a_2 value and false.
 */
package app.ride.flow;

public abstract class PaymentDefaults {
    public static final T0.a_2 defaultConfig = new T0.a_2(Bd.a_2.m, false, 773179865);
    public static final T0.a_2 altConfig = new T0.a_2(Bd.a_2.n, false, -2110225687);
}

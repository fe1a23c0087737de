/*
 * Holds a single static default that is built once when the class loads.
 */
package app.navigation.mandatoryupdate;

public abstract class NavDefaults {

    public static final T0.a_2 defaultOptions = new T0.a_2(PreviewContentLambda.INSTANCE, false, -677519072);
}

/*
 * Holds one T0.a_2 value, built once at class load from the tutorial content lambda.
 */
package app.theme;

public abstract class ColorDefaults {
    public static final T0.a_2 defaultStyle = new T0.a_2(TutorialContentLambda.INSTANCE, false, 2111307194);
}

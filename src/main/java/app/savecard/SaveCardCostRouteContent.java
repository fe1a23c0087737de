/*
 * Holds one saveCardCostState, built once at class load around the SaveCardLambda singleton.
 */
package app.savecard;

public abstract class SaveCardCostRouteContent {
    public static final T0.a_2 saveCardCostState;

    static {
        SaveCardLambda lambda = SaveCardLambda.INSTANCE;
        saveCardCostState = new T0.a_2(lambda, false, -312670362);
    }
}

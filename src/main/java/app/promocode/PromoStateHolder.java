/*
 * Holds one promoState, built once at class load around the PromoCodeIconLambda singleton.
 */
package app.promocode;

public abstract class PromoStateHolder {
    public static final T0.a_2 promoState;

    static {
        PromoCodeIconLambda lambda = PromoCodeIconLambda.INSTANCE;
        promoState = new T0.a_2(lambda, false, -382903048);
    }
}

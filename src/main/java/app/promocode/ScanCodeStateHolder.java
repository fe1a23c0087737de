/*
 * Holds one scanCodeState, built once at class load around the PromoCodeScreenLambda singleton.
 */
package app.promocode;

public abstract class ScanCodeStateHolder {
    public static final T0.a_2 scanCodeState;
    static {
        PromoCodeScreenLambda lambda = PromoCodeScreenLambda.INSTANCE;
        scanCodeState = new T0.a_2(lambda, false, -606455347);
    }
}

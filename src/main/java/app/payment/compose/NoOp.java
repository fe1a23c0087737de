package app.payment.compose;

/**
 * Stateless type with one shared instance; it implements no interface.
 */
public final class NoOp {
    public static final NoOp instance = new NoOp();
}

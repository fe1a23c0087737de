package app.payment.compose;

/**
 * Stateless Action with one shared instance, held in instance.
 */
public final class ConfirmAction implements Action {
    public static final ConfirmAction instance = new ConfirmAction();
}

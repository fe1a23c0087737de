package app.payment.compose;

/**
 * Stateless Action with one shared instance, held in instance.
 */
public final class CloseAction implements Action {
    public static final CloseAction instance = new CloseAction();
}

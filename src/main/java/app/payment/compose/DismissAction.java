package app.payment.compose;

/**
 * Stateless Action with one shared instance, held in instance.
 */
public final class DismissAction implements Action {
    public static final DismissAction instance = new DismissAction();
}

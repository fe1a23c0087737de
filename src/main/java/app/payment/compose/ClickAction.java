package app.payment.compose;

/**
 * Stateless Action with one shared instance, held in instance.
 */
public final class ClickAction implements Action {
    public static final ClickAction instance = new ClickAction();
}

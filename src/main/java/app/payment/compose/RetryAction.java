package app.payment.compose;

/**
 * Stateless retry action with one shared instance.
 */
public final class RetryAction implements Action {
    public static final RetryAction instance = new RetryAction();
}

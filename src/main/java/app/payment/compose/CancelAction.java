/*
 * Stateless Action with one shared instance, held in instance.
 */
package app.payment.compose;

public final class CancelAction implements Action {
    public static final CancelAction instance = new CancelAction();
}

/*
 * Empty abstract base type with no members of its own.
 */
package app.payment.compose;

public abstract class PaymentSheetState {
}

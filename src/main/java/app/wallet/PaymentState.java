/*
 * Lists the wallet action states; PaymentRequestResponseHandler switches on their ordinals, so
 * declaration order matters.
 */
package app.wallet;

public enum PaymentState {
    None,
    Debt,
    DebtInProgress,
    AddEditCard,
    AddEditCardInProgress,
    PromoAddCard,
    PromoAddCardInProgress,
    AutoTopUp,
    AutoTopUpInProgress,
    TopUp,
    TopUpInProgress,
    PayRequiredAmount
}

/*
 * Steps of checkout, which CheckoutTimer uses as keys for start times.
 */
package app.checkout;

public enum CheckoutStep {
  Loading, Checkout, LinkSignup, ConfirmButtonClicked
}

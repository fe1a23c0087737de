/*
 * Declares an empty abstract class with no fields, constructors of its own or methods.
 */
package app.talvonex;

public abstract class PaymentStatusMap {
}

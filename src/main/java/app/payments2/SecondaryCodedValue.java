/*
 * Abstract base adding nothing beyond the CodedValue integer-code contract.
 */
package app.payments2;

public abstract class SecondaryCodedValue implements CodedValue {

}

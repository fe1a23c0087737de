/*
 * Abstract subclass of HolderBase that adds no members of its own.
 */
package app.payment.model;

public abstract class BaseItemHolder extends HolderBase {
}

/*
 * Mutable holder for a single Integer that stays null until something assigns it.
 */
package app.dispatch;

public final class NullableIntHolder {
    public Integer intValue;
}

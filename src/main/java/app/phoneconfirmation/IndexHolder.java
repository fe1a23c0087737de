/*
 * Immutable wrapper for one int index, which IndexActionHandler reads to choose the focus target.
 */
package app.phoneconfirmation;

public final class IndexHolder {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}

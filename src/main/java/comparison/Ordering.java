/*
 * Compares two FlowActionSource values, swaps within a Literal, and exposes a size plus separator
 * and fill characters.
 */
package comparison;

import inline.FlowActionSource;

import markdown.ast.Literal;

public interface Ordering {
    int compare(FlowActionSource comparator, FlowActionSource mode);

    void swap(Literal positions, Literal idx1, int idx2);

    char separator();

    int size();

    char fillChar();
}

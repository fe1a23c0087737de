/*
 * Delimiter-run rule for one character that pairs opening and closing runs and builds the node
 * that wraps them. compare picks how many delimiters to use: 0 for no match, otherwise 1 or 2.
 * swap then moves the nodes between the two literals under a node chosen by that count. size,
 * fillChar and separator report 1 and the symbol.
 */
package text;

import inline.FlowActionSource;

import comparison.Ordering;

import markdown.ast.Entity;
import markdown.ast.Literal;
import markdown.ast.Node;
import markdown.ast.SoftLineBreak;

public final class CharRule implements Ordering {
    public final char symbol;

    public CharRule(char symbol) {
        this.symbol = symbol;
    }

    @Override
    public final int compare(FlowActionSource opening, FlowActionSource closing) {
        // rule of three: no match when the combined original lengths are a multiple of 3
        if (((opening.canClose || closing.canOpen) && (closing.originalLength % 3) != 0
             && (opening.originalLength + closing.originalLength) % 3 == 0)) {
            // For example, original lengths 1 and 2 with closing able to open sum to 3, so no
            // match is returned.
            return 0;
        }

        // use two delimiters when both runs have at least two
        return opening.length >= 2 && closing.length >= 2 ? 2 : 1;
    }

    @Override
    public final void swap(Literal opening, Literal closing, int length) {
        var delim = String.valueOf(symbol);

        Node emphasis;
        if (length == 1) {
            emphasis = new Entity();
        } else {
            emphasis = new SoftLineBreak();
        }

        // Each node after opening, up to but not including closing, is moved under the new node;
        // next is read before appending, since appending can relink tmp.
        var tmp = opening.next;
        while (tmp != null && tmp != closing) {
            var next = tmp.next;
            emphasis.appendChild(tmp);
            tmp = next;
        }

        // insert new emphasis node
        emphasis.unlink();
        emphasis.next = opening.next;
        if (emphasis.next != null) {
            emphasis.next.prev = emphasis;
        }

        emphasis.prev = opening;
        opening.next = emphasis;
        emphasis.parent = opening.parent;
        if (emphasis.next == null) {
            emphasis.parent.lastChild = emphasis;
        }
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final char fillChar() {
        return symbol;
    }

    @Override
    public final char separator() {
        return symbol;
    }
}

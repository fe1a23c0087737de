/*
 * Non-block node with a mutable destination and title, both printed by describe; values that were
 * never set show as "null".
 */
package markdown.ast;

public final class Link extends Node {

    public String destination;

    public String title;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }

    @Override
    public final String describe() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}

/*
 * Node holding a label, a destination and a title; toString shows only empty braces.
 */
package markdown.ast;

public final class LinkReference extends Node {

    public String label;

    public String destination;
    public String title;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

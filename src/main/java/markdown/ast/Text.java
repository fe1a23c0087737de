/*
 * Non-block node with a mutable literal string; accept passes itself to d0.
 */
package markdown.ast;

public final class Text extends Node {

    public String literal;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

/*
 * Non-block node that carries a literal string; accept passes itself to the visitor's d0.
 */
package markdown.ast;

public final class Code extends Node {

    public String literal;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

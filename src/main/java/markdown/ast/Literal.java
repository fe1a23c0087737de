/*
 * Non-block node built around a literal string that describe prints, so toString gives
 * "Literal{literal=x}" for "x".
 */
package markdown.ast;

public final class Literal extends Node {

    public String literal;

    public Literal(String literal) {
        this.literal = literal;
    }

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }

    @Override
    public final String describe() {
        return "literal=" + this.literal;
    }
}

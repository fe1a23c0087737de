/*
 * Non-block node without fields; accept casts the visitor and calls d0.
 */
package markdown.ast;

public final class Entity extends Node {

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

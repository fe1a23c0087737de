/*
 * Non-block node without fields; accept passes itself to the visitor's d0.
 */
package markdown.ast;

public final class SoftLineBreak extends Node {

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

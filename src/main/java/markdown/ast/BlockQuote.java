/*
 * Block node without fields; accept casts the visitor and calls its d0.
 */
package markdown.ast;

public final class BlockQuote extends BlockNode {
    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

/*
 * Block node without fields, so it can be a block's parent; accept passes itself to d0.
 */
package markdown.ast;

public final class Document2 extends BlockNode {
    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

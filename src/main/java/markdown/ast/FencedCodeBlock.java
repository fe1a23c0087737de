/*
 * Block node with a mutable info string; accept passes itself to d0.
 */
package markdown.ast;

public final class FencedCodeBlock extends BlockNode {

    public String info;
    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

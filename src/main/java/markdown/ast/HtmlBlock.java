/*
 * Block node that holds a literal string; accept passes itself to d0.
 */
package markdown.ast;

public final class HtmlBlock extends BlockNode {

    public String literal;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

/*
 * Block node without fields; accept passes itself to the visitor's d0 overload.
 */
package markdown.ast;

public final class CodeBlock extends BlockNode {

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

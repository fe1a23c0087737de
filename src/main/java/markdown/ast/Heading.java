/*
 * Block node that stores an integer level; accept passes itself to d0.
 */
package markdown.ast;

public final class Heading extends BlockNode {

    public int level;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

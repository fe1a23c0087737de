/*
 * Delimiter block holding a delimiter character and a length; accept passes itself to d0.
 */
package markdown.ast;

public final class DelimiterNode extends DelimiterBlock {

    public char delimiter;
    public int length;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

/*
 * Delimiter block that records its delimiter character; accept passes itself to d0.
 */
package markdown.ast;

public final class Emphasis extends DelimiterBlock {

    public char delimiter;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

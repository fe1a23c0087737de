/*
 * Block node that stores a bullet marker, marker offset, padding, info and literal; accept passes
 * itself to d0.
 */
package markdown.ast;

public final class ListItem extends BlockNode {

    public char bulletMarker;
    public int markerOffset;
    public int padding;
    public String info;
    public String literal;

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }
}

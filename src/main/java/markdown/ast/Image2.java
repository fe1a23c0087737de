/*
 * Non-block node whose destination and title are fixed at construction; accept passes itself to
 * d0.
 */
package markdown.ast;

public final class Image2 extends Node {

    public final String destination;
    public final String title;

    public Image2(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(Df.j_2 v) {
        ((A1.m_2)v).d0(this);
    }

    @Override
    public final String describe() {
        // String concatenation prints null as "null", for example "destination=a.png, title=null".
        return "destination=" + this.destination + ", title=" + this.title;
    }
}

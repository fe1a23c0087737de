package A1;

import Df.j_2;

import markdown.ast.Node;
import markdown.ast.BlockQuote;
import markdown.ast.Code;
import markdown.ast.CodeBlock;
import markdown.ast.DelimiterNode;
import markdown.ast.Document2;
import markdown.ast.Emphasis;
import markdown.ast.Entity;
import markdown.ast.FencedCodeBlock;
import markdown.ast.HardLineBreak;
import markdown.ast.Heading;
import markdown.ast.HtmlBlock;
import markdown.ast.Image2;
import markdown.ast.Link;
import markdown.ast.LinkReference;
import markdown.ast.ListItem;
import markdown.ast.Literal;
import markdown.ast.Punctuation;
import markdown.ast.SoftLineBreak;
import markdown.ast.Table;
import markdown.ast.Text;
import markdown.ast.ThematicBreak;

/**
 * Markdown visitor that walks the tree: every overload visits the node's children in order.
 * Subclasses override the overloads of the node types they handle and call visitChildren to go
 * on below them.
 */
public class m_2 implements j_2 {

    /**
     * Visits the children of parent in order. The next sibling is read before a child is visited,
     * so a visitor may unlink or move the child it is at.
     */
    public void visitChildren(Node parent) {
        Node node = parent.firstChild;
        while (node != null) {
            Node next = node.next;
            node.accept(this);
            node = next;
        }
    }

    @Override
    public void d0(BlockQuote node) {
        visitChildren(node);
    }

    @Override
    public void d0(Code node) {
        visitChildren(node);
    }

    @Override
    public void d0(CodeBlock node) {
        visitChildren(node);
    }

    @Override
    public void d0(DelimiterNode node) {
        visitChildren(node);
    }

    @Override
    public void d0(Document2 node) {
        visitChildren(node);
    }

    @Override
    public void d0(Emphasis node) {
        visitChildren(node);
    }

    @Override
    public void d0(Entity node) {
        visitChildren(node);
    }

    @Override
    public void d0(FencedCodeBlock node) {
        visitChildren(node);
    }

    @Override
    public void d0(HardLineBreak node) {
        visitChildren(node);
    }

    @Override
    public void d0(Heading node) {
        visitChildren(node);
    }

    @Override
    public void d0(HtmlBlock node) {
        visitChildren(node);
    }

    @Override
    public void d0(Image2 node) {
        visitChildren(node);
    }

    @Override
    public void d0(Link node) {
        visitChildren(node);
    }

    @Override
    public void d0(LinkReference node) {
        visitChildren(node);
    }

    @Override
    public void d0(ListItem node) {
        visitChildren(node);
    }

    @Override
    public void d0(Literal node) {
        visitChildren(node);
    }

    @Override
    public void d0(Punctuation node) {
        visitChildren(node);
    }

    @Override
    public void d0(SoftLineBreak node) {
        visitChildren(node);
    }

    @Override
    public void d0(Table node) {
        visitChildren(node);
    }

    @Override
    public void d0(Text node) {
        visitChildren(node);
    }

    @Override
    public void d0(ThematicBreak node) {
        visitChildren(node);
    }
}

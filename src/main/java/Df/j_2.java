package Df;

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
 * Visitor over the markdown nodes of markdown.ast: one d0 overload per node type. Each node's
 * accept hands itself to the overload for its type; A1.m_2 is the walking implementation.
 */
public interface j_2 {
    void d0(BlockQuote node);

    void d0(Code node);

    void d0(CodeBlock node);

    void d0(DelimiterNode node);

    void d0(Document2 node);

    void d0(Emphasis node);

    void d0(Entity node);

    void d0(FencedCodeBlock node);

    void d0(HardLineBreak node);

    void d0(Heading node);

    void d0(HtmlBlock node);

    void d0(Image2 node);

    void d0(Link node);

    void d0(LinkReference node);

    void d0(ListItem node);

    void d0(Literal node);

    void d0(Punctuation node);

    void d0(SoftLineBreak node);

    void d0(Table node);

    void d0(Text node);

    void d0(ThematicBreak node);
}

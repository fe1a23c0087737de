/*
 * Abstract block base that adds a mutable canOpen flag, shared by DelimiterNode and Emphasis.
 */
package markdown.ast;

public abstract class DelimiterBlock extends BlockNode {
    public boolean canOpen;
}

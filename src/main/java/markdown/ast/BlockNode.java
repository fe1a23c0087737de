/*
 * Base for block nodes. setParent throws IllegalArgumentException unless the new parent is also a
 * block, and a null parent fails that check too.
 */
package markdown.ast;

public abstract class BlockNode extends Node {

    @Override
    public final Node getParent() {
        return (BlockNode) this.parent;
    }

    @Override
    public final void setParent(Node parent) {

        if (!(parent instanceof BlockNode)) {
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        }

        this.parent = parent;
    }
}

/*
 * Base tree node: siblings form a doubly linked list under a parent that tracks its first and last
 * child, and accept passes the node to a visitor. appendChild detaches the child, sets its parent
 * through the overridable setParent, then links it at the tail. toString joins the simple class
 * name with describe.
 */
package markdown.ast;

public abstract class Node {

    public Node parent = null;

    public Node firstChild = null;

    public Node lastChild = null;

    public Node prev = null;

    public Node next = null;

    public final void appendChild(Node child) {

        // Detaching first lets a node move between parents without leaving stale sibling links
        // behind.
        child.unlink();

        // The parent is set before any links change, so if a subclass rejects it, the child stays
        // detached and this node is untouched.
        child.setParent(this);
        Node lastChild = this.lastChild;

        if (lastChild != null) {
            lastChild.next = child;
            child.prev = lastChild;
            this.lastChild = child;
        } else {
            this.firstChild = child;
            this.lastChild = child;
        }
    }

    public Node getParent() {
        return this.parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * A short description of the node's payload, used in {@link #toString()}.
     */
    public String describe() {
        return "";
    }

    public abstract void accept(Df.j_2 v);

    public final void unlink() {

        Node prev = this.prev;
        if (prev != null) {
            prev.next = this.next;
        } else {
            Node parent = this.parent;
            if (parent != null) {
                parent.firstChild = this.next;
            }
        }

        Node next = this.next;
        if (next != null) {
            next.prev = prev;
        } else {
            Node parent = this.parent;
            if (parent != null) {
                parent.lastChild = prev;
            }
        }

        this.parent = null;
        this.next = null;
        this.prev = null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "{" + this.describe() + "}";
    }
}

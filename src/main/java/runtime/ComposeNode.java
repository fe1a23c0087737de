package runtime;

/** A node of the tree an applier builds that must be released when it leaves the tree. */
public interface ComposeNode {
    void dispose();
}

package app.functional2;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * Creates the layout nodes that compose UI builds its tree from (the node type is not visible to
 * Kotlin code outside compose UI, so the factory is reached from here).
 */
public final class LayoutNodes {
    private LayoutNodes() {
    }

    /** A new, empty, non-virtual layout node. */
    public static Object newNode() {
        return ComposeUiNode.Companion.getConstructor().invoke();
    }
}

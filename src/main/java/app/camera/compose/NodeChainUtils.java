/*
 * Searches a layout node's modifier chain, starting from w_3.f, for a ModifierNode whose kind bits
 * include 8. Both methods follow child links while bit 8 of childKindSet shows more matching nodes
 * ahead. They descend into DelegatingNode delegate lists and use a NodeVector stack only when a
 * node has more than one matching delegate. findCoordinator wraps the match in a NodeSnapshot with
 * the layout node's PropertyConfig; findFirstNodeOfChain returns the first match whose shouldMerge
 * is true, or null.
 */
package app.camera.compose;

import androidx.compose.ui.node.a_2;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import collection.NodeVector;
import modifier.ChainNode;
import node.DelegatingNode;
import node.ModifierNode;
import node.NodeVectors;
import properties.NodeSnapshot;
import properties.PropertyConfig;

public abstract class NodeChainUtils {

    public static BouncyCastleProvider provider;

    // Walks the chain from its head, expanding delegating nodes, until the first ModifierNode is found.
    public static final NodeSnapshot findCoordinator(a_2 layoutNode, boolean mergingEnabled) {
        ChainNode cursor = (ChainNode) layoutNode.w_3.f;
        ChainNode found = null;
        // If no node from here on carries bit 8, the search is skipped and found stays null.
        if ((cursor.childKindSet & 8) != 0) {
            search:
            while (cursor != null) {
                if ((cursor.kindSet & 8) != 0) {
                    ChainNode current = cursor;
                    NodeVector stack = null;
                    while (current != null) {
                        if (current instanceof ModifierNode) {
                            found = current;
                            break search;
                        }
                        int count = 0;
                        // Delegates are linked through child, and only those carrying bit 8 are
                        // counted.
                        if ((current.kindSet & 8) != 0 && (current instanceof DelegatingNode)) {
                            ChainNode delegate = ((DelegatingNode) current).delegate;
                            while (delegate != null) {
                                if ((delegate.kindSet & 8) != 0) {
                                    count++;
                                    // A single matching delegate replaces current directly, with
                                    // no stack. From the second one on, the pending current and
                                    // each further delegate are pushed. Example: with matching
                                    // delegates A, B and C, A becomes current; at B, A and B are
                                    // pushed and current is cleared; then C is pushed and count
                                    // ends at 3.
                                    if (count == 1) {
                                        current = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new NodeVector(new ChainNode[16]);
                                        }
                                        if (current != null) {
                                            stack.add(current);
                                            current = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                                delegate = delegate.child;
                            }
                            // Exactly one match means current already holds it, so the loop
                            // continues without taking from the stack.
                            if (count == 1) {
                                continue;
                            }
                        }
                        // Otherwise the next node is taken from the stack, and a null result ends
                        // the inner walk.
                        current = NodeVectors.pop(stack);
                    }
                }
                // The outer walk stops once no later node carries bit 8, even if the cursor still
                // has children.
                if ((cursor.childKindSet & 8) == 0) {
                    break;
                }
                cursor = cursor.child;
            }
        }
        // A match is required here: when found is null, reading node throws NullPointerException.
        // The snapshot takes the ModifierNode's node field, not the ModifierNode itself.
        ChainNode target = ((ChainNode) (ModifierNode) found).node;
        PropertyConfig config = layoutNode.n();
        return new NodeSnapshot(target, mergingEnabled, layoutNode, config);
    }

    // Same walk as findCoordinator, but only accepts a ModifierNode whose shouldMerge() is true.
    public static final ModifierNode findFirstNodeOfChain(a_2 layoutNode) {
        ChainNode cursor = (ChainNode) layoutNode.w_3.f;
        ChainNode found = null;
        if ((cursor.childKindSet & 8) != 0) {
            search:
            while (cursor != null) {
                if ((cursor.kindSet & 8) != 0) {
                    ChainNode current = cursor;
                    NodeVector stack = null;
                    while (current != null) {
                        if (current instanceof ModifierNode) {
                            // A ModifierNode that declines to merge is neither returned nor
                            // expanded into its delegates. The walk moves on to the next stacked
                            // node.
                            if (((ModifierNode) current).shouldMerge()) {
                                found = current;
                                break search;
                            }
                        } else {
                            int count = 0;
                            if ((current.kindSet & 8) != 0 && (current instanceof DelegatingNode)) {
                                ChainNode delegate = ((DelegatingNode) current).delegate;
                                while (delegate != null) {
                                    if ((delegate.kindSet & 8) != 0) {
                                        count++;
                                        if (count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector(new ChainNode[16]);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                    delegate = delegate.child;
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                        }
                        current = NodeVectors.pop(stack);
                    }
                }
                if ((cursor.childKindSet & 8) == 0) {
                    break;
                }
                cursor = cursor.child;
            }
        }
        // Returns null when the chain holds no merging ModifierNode.
        return (ModifierNode) found;
    }

}

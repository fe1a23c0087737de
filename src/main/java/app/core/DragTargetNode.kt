/*
 * Routes a drag gesture through a tree of drag target nodes, where each node remembers in child
 * the descendant target currently under the pointer. dragMoved hit-tests the remembered target
 * first; when the pointer has left it, dragMoved searches the subtree for the first target that
 * contains the point and then issues exited, entered and moved calls for the change. Entered,
 * exited, ended and event dispatch forward to child. dragCompleted and onDetach clear child, so
 * the next drag starts without a target. Each event is a DelegateAdapter whose delegate holds the
 * platform DragEvent.
 */
package app.core

import android.view.DragEvent
import bounds.DragBounds
import collection.ObjectVector
import modifier.ChainNode
import node.DelegateChainNode
import node.DragModifierNode
import node.KeyedNode
import node.NodeTraversal
import node.VisitAction
import support.Offsets

class DragTargetNode : ChainNode(), KeyedNode, DragModifierNode {
    /**
     * The descendant target that last received dragEntered; null while the pointer is over no
     * target.
     */
    @JvmField
    var child: DragTargetNode? = null

    /**
     * Sends dragEnded to every descendant target, not only the current chain, so targets the
     * pointer visited earlier also see the end. A detached node does nothing and keeps child.
     */
    fun dragCompleted(event: DelegateAdapter) {
        if (!node.isAttached) return
        NodeTraversal.traverseDescendants(this) { candidate: DragTargetNode ->
            candidate.dragEnded(event)
            VisitAction.ContinueTraversal
        }
        child = null
    }

    fun dragEntered(event: DelegateAdapter) {
        child?.let { it.dragEntered(event) }
    }

    /**
     * Clearing child after forwarding makes the next dragMoved treat any target it finds as a new
     * entry.
     */
    fun dragExited(event: DelegateAdapter) {
        child?.dragExited(event)
        child = null
    }

    fun dragMoved(event: DelegateAdapter) {
        val current = child
        val target: DragTargetNode?
        var inside = false
        // The remembered target is tested first, so no subtree search runs while the pointer stays
        // inside it.
        if (current != null) {
            val dragEvent = event.delegate as DragEvent
            inside = DragBounds.contains(current, Offsets.pack(dragEvent.x, dragEvent.y))
        }
        if (inside) {
            target = current
        } else {
            val owner = node
            val attached = owner.isAttached
            if (attached) {
                var found: DragTargetNode? = null
                val key = DragTraversalKey
                // Stops at the first keyed target whose bounds hold the pointer, so where targets
                // overlap, the one reached first in the walk wins.
                val visit = { candidate: KeyedNode ->
                    val dragEvent = event.delegate as DragEvent
                    if (candidate is DragTargetNode &&
                        DragBounds.contains(candidate, Offsets.pack(dragEvent.x, dragEvent.y))
                    ) {
                        found = candidate
                        VisitAction.CancelTraversal
                    } else {
                        VisitAction.ContinueTraversal
                    }
                }
                check(attached) { "visitSubtreeIf called on an unattached node" }
                // depth-first walk over the descendants that carry a drag target
                val stack = ObjectVector(arrayOfNulls<ChainNode>(16))
                val first = owner.childNode
                if (first == null) {
                    NodeTraversal.addChildren(stack, owner)
                } else {
                    stack.add(first)
                }
                outer@ while (stack.isNotEmpty()) {
                    val branch = stack.removeAt(stack.size - 1) as ChainNode
                    // A branch whose aggregate child kinds lack the 0x40000 bit has its own chain
                    // left unscanned, though its children are still queued at the end of the loop.
                    if ((branch.aggregateChildKindSet and 0x40000) != 0) {
                        var entry: ChainNode? = branch
                        while (entry != null) {
                            if ((entry.kindSet and 0x40000) != 0) {
                                var visiting: ChainNode? = entry
                                var pending: ObjectVector<ChainNode>? = null
                                while (visiting != null) {
                                    if (visiting is KeyedNode) {
                                        val action = if (key == visiting.traverseKey()) {
                                            visit(visiting)
                                        } else {
                                            VisitAction.ContinueTraversal
                                        }
                                        if (action == VisitAction.CancelTraversal) {
                                            break@outer
                                        }
                                        // Skipping a subtree also skips queuing this branch's
                                        // children at the end of the loop.
                                        if (action == VisitAction.SkipSubtreeAndContinueTraversal) {
                                            continue@outer
                                        }
                                    } else if ((visiting.kindSet and 0x40000) != 0 && visiting is DelegateChainNode) {
                                        var delegateNode = visiting.firstDelegate
                                        var count = 0
                                        while (delegateNode != null) {
                                            if ((delegateNode.kindSet and 0x40000) != 0) {
                                                if (++count == 1) {
                                                    visiting = delegateNode
                                                } else {
                                                    if (pending == null) {
                                                        pending = ObjectVector(arrayOfNulls<ChainNode>(16))
                                                    }
                                                    if (visiting != null) {
                                                        pending.add(visiting)
                                                        visiting = null
                                                    }
                                                    pending.add(delegateNode)
                                                }
                                            }
                                            delegateNode = delegateNode.childNode
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    visiting = NodeTraversal.pop(pending)
                                }
                            }
                            entry = entry.childNode
                        }
                    }
                    NodeTraversal.addChildren(stack, branch)
                }
                target = found
            } else {
                target = null
            }
        }

        // On a first target, it is entered and then moved. Losing all targets sends exited.
        // Switching sends exited to the old target before entered and moved to the new one.
        // Staying on one target sends only moved.
        if (target != null && current == null) {
            target.dragEntered(event)
            target.dragMoved(event)
        } else if (target == null && current != null) {
            current.dragExited(event)
        } else if (target != current) {
            if (current != null) current.dragExited(event)
            if (target != null) {
                target.dragEntered(event)
                target.dragMoved(event)
            }
        } else if (target != null) {
            target.dragMoved(event)
        }
        child = target
    }

    fun dragEnded(event: DelegateAdapter) {
        child?.let { it.dragEnded(event) }
    }

    override fun traverseKey(): Any = DragTraversalKey

    override fun onDetach() {
        child = null
    }

    /**
     * Returns true when any attached descendant target exists and false on a detached node; the
     * traversal continues past the first match.
     */
    fun dispatchDragStart(event: DelegateAdapter): Boolean {
        if (!isAttached) return false
        var accepted = false
        NodeTraversal.traverseDescendants(this) { candidate: DragTargetNode ->
            if (candidate.isAttached) {
                accepted = true
            }
            VisitAction.ContinueTraversal
        }
        return accepted
    }

    /**
     * Returns true whenever a child exists, whatever the child returns; the call recurses down the
     * chain of remembered targets.
     */
    fun dispatchDragEvent(event: DelegateAdapter): Boolean {
        val current = child ?: return false
        current.dispatchDragEvent(event)
        return true
    }
}

/*
 * Forwards visibility events for one autofill node to an autofill session. When the event is
 * visible, the session enters the node; otherwise the session's manager is told that the node's
 * view has exited. The two public constructors differ only in argument order, and that order picks
 * the kind.
 */
package app.map.ui

import app.dispatch6.DispatchEvent
import app.dispatch6.VisibilityEvent
import app.memo.AutofillHandle
import app.memo.AutofillSession
import app.memo.MemoKey

class AutofillExitHandler private constructor(
    private val session: AutofillHandle?,
    private val node: MemoKey,
    private val kind: Int,
) : (DispatchEvent) -> Unit {

    /**
     * Session-first order gives kind 1, which handles the event even when node.value is null.
     */
    constructor(
        session: AutofillHandle?,
        node: MemoKey,
    ) : this(session, node, 1)

    /**
     * Node-first order gives kind 0, which does nothing unless node.value is non-null.
     */
    constructor(
        node: MemoKey,
        session: AutofillHandle?,
    ) : this(session, node, 0)

    override fun invoke(input: DispatchEvent) {
        when (kind) {
            0 -> {
                val event = input
                // Both the node value and the session must be non-null before anything is sent,
                // and the event is cast to VisibilityEvent only after both checks pass.
                node.value?.let {
                    session?.let {
                        when {
                            (event as VisibilityEvent).isVisible() -> (it as AutofillSession).enter(node)
                            else -> {
                                val view = it as AutofillSession
                                // The exit notice uses the session's own view and the node's id.
                                view.manager.notifyViewExited(view.view, node.id)
                            }
                        }
                    }
                }
            }
            else -> {
                val event = input as VisibilityEvent
                val nodeValue = node
                when {
                    event.isVisible() -> session?.let { (it as AutofillSession).enter(nodeValue) }
                    else -> session?.let {
                        val view = it as AutofillSession
                        view.manager.notifyViewExited(view.view, nodeValue.id)
                    }
                }
            }
        }
    }

}

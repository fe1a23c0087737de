/*
 * Produces nodes on demand through invoke: kinds 0 and 1 yield null and any other kind creates a
 * new node, so both shared companion factories always return null.
 */
package app.functional2

import app.functional.NullaryFunction
import kotlin.jvm.internal.Lambda

class NodeFactory(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), NullaryFunction {

    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> null
            1 -> null
            else -> LayoutNodes.newNode()
        }
    }

    companion object {
        @JvmField
        val firstNullFactory: NodeFactory = NodeFactory(0, 0)

        @JvmField
        val secondNullFactory: NodeFactory = NodeFactory(0, 1)
    }
}

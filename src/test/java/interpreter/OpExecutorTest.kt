/*
 * Checks that OpExecutor queues operations with their int and object arguments, runs them in push
 * order against a Compose applier, and is empty afterwards. Node records whether it was disposed.
 * TreeApplier changes children only on bottom-up inserts. The WriteObserver collects every value
 * an operation hands it into written, which the test then compares.
 */
package interpreter

import androidx.compose.runtime.AbstractApplier
import app.functional.BinaryFunction
import execution.ExecutionContext
import executor.OpExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import runtime.ComposeNode
import runtime.WriteObserver

class OpExecutorTest {
    /**
     * The disposed flag lets the test see whether an operation disposed this node.
     */
    private class Node(val name: String) : ComposeNode {
        val children = mutableListOf<Node>()
        var disposed = false
        override fun dispose() {
            disposed = true
        }
    }

    /**
     * Only insertBottomUp changes the tree; the other callbacks do nothing, so children shows
     * bottom-up inserts alone.
     */
    private class TreeApplier(root: Node) : AbstractApplier<Node>(root) {
        override fun insertTopDown(index: Int, instance: Node) {}
        override fun insertBottomUp(index: Int, instance: Node) {
            current.children.add(index, instance)
        }
        override fun remove(index: Int, count: Int) {}
        override fun move(from: Int, to: Int, count: Int) {}
        override fun onClear() {}
    }

    private val written = mutableListOf<Any?>()
    private val observer = WriteObserver { written.add(it) }
    private val context = object : ExecutionContext {}

    @Test
    fun queuedOperationsRunInOrderAgainstTheApplier() {
        val root = Node("root")
        val child = Node("child")
        val applier = TreeApplier(root)
        // The applier starts one level down, at child, so the operations act on child. The closing
        // check that current is root shows the run moved back up.
        applier.down(child)
        val seen = mutableListOf<String>()
        val block = object : BinaryFunction {
            override fun invoke(node: Any?, value: Any?): Any? {
                seen.add("${(node as Node).name}=$value")
                return null
            }
        }
        val ops = OpExecutor()
        // The object array gives InvokeBlockOp its value first and its block second, matching the
        // names checked in argumentsAreNamedAndCounted.
        ops.push(InvokeBlockOp.instance, intArrayOf(), arrayOf("v", block))
        ops.push(PutDataOp.instance, intArrayOf(), arrayOf("data"))
        ops.push(FinishOp.instance, intArrayOf(), arrayOf())
        // RepeatOp takes its count from the int array, here 1.
        ops.push(RepeatOp.instance, intArrayOf(1), arrayOf())

        ops.run(applier, observer, context)

        assertEquals(listOf("child=v"), seen)
        assertEquals(listOf<Any?>("data"), written)
        assertTrue(child.disposed)
        assertEquals(root, applier.current)
        assertEquals(0, ops.size())
    }

    @Test
    fun argumentsAreNamedAndCounted() {
        assertEquals("value", InvokeBlockOp.instance.getObjectName(0))
        assertEquals("block", InvokeBlockOp.instance.getObjectName(1))
        // Indexes past the declared names fall back to a generic label, ObjectParameter(n) or
        // IntParameter(n).
        assertEquals("ObjectParameter(2)", InvokeBlockOp.instance.getObjectName(2))
        assertEquals("count", RepeatOp.instance.getIntName(0))
        assertEquals("IntParameter(1)", RepeatOp.instance.getIntName(1))
        // Pushing RepeatOp without its one int argument is refused at push time with
        // IllegalArgumentException, not later when the queue runs.
        assertThrows(IllegalArgumentException::class.java) { OpExecutor().push(RepeatOp.instance, intArrayOf(), arrayOf()) }
    }
}

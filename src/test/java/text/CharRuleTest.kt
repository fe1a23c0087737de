/*
 * Checks CharRule for '*', which compares two delimiter runs to decide how many delimiters to use.
 * It also checks swap, which wraps the nodes between an opening and closing node in a new node.
 * compare returns 2, 1 or 0 for a pair of FlowActionSource runs. swap's length argument decides
 * the wrapper type, and the wrapper takes the place of the inner nodes in the parent.
 */
package text

import inline.FlowActionSource
import markdown.ast.Document2
import markdown.ast.Entity
import markdown.ast.Literal
import markdown.ast.Node
import markdown.ast.SoftLineBreak
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CharRuleTest {
    private val rule = CharRule('*')

    @Test
    fun compareUsesTwoDelimitersOnlyWhenBothRunsHaveTwo() {
        // Runs of 2 and 3 both have at least two delimiters, giving 2; runs of 1 and 2 give 1.
        assertEquals(2, rule.compare(FlowActionSource(2, true, false), FlowActionSource(3, false, true)))
        assertEquals(1, rule.compare(FlowActionSource(1, true, false), FlowActionSource(2, false, true)))
    }

    @Test
    fun compareAppliesTheRuleOfThreeToRunsThatCanBothOpenAndClose() {
        // 1 + 2 = 3 and the opener can also close: no match.
        assertEquals(0, rule.compare(FlowActionSource(1, true, true), FlowActionSource(2, false, true)))
        // The closer's own length is a multiple of 3: the rule does not apply.
        assertEquals(2, rule.compare(FlowActionSource(3, true, true), FlowActionSource(3, true, true)))
    }

    @Test
    fun swapWrapsTheNodesBetweenTheDelimitersInANewNode() {
        // A length of 1 wraps in an Entity and a length of 2 in a SoftLineBreak.
        for ((length, type) in listOf(1 to Entity::class.java, 2 to SoftLineBreak::class.java)) {
            val doc = Document2()
            val opening = Literal("*")
            val inner = listOf(Literal("a"), Literal("b"))
            val closing = Literal("*")
            doc.appendChild(opening)
            inner.forEach(doc::appendChild)
            doc.appendChild(closing)

            // The wrapper is inserted right after opening, and the inner nodes move under it.
            rule.swap(opening, closing, length)

            val wrapper: Node = opening.next
            assertTrue(type.isInstance(wrapper))
            assertSame(doc, wrapper.parent)
            assertSame(closing, wrapper.next)
            assertSame(wrapper, closing.prev)
            // The inner nodes keep their original order as the wrapper's children.
            assertEquals(inner, generateSequence(wrapper.firstChild) { it.next }.toList())
        }
    }

    @Test
    fun swapMakesTheNewNodeTheLastChildWhenNothingFollows() {
        val doc = Document2()
        val opening = Literal("*")
        doc.appendChild(opening)
        // The closing literal is never appended, so nothing follows the opening node, and the
        // wrapper becomes the document's last child.
        rule.swap(opening, Literal("*"), 1)
        assertSame(opening.next, doc.lastChild)
    }
}

/*
 * Checks the Markdown node tree's linked structure. Each node holds parent, prev and next links,
 * and each parent holds its first and last child. appendChild and unlink must keep all these links
 * consistent, including when a node moves to another parent. A block node is refused under an
 * inline one. The last test walks a tree with an m_2 visitor that overrides d0 for two node types.
 */
package markdown.ast

import A1.m_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class MarkdownTreeTest {

    /**
     * This walks the sibling chain from firstChild through next, so the result reflects the next
     * links alone.
     */
    private fun children(parent: Node): List<Node> =
        generateSequence(parent.firstChild) { it.next }.toList()

    @Test
    fun appendChildLinksSiblingsAndMovesANodeFromItsOldParent() {
        val first = Document2()
        val second = Document2()
        val a = Literal("a")
        val b = Literal("b")
        first.appendChild(a)
        first.appendChild(b)
        assertEquals(listOf(a, b), children(first))
        assertSame(a, b.prev)
        assertSame(first, b.parent)

        // Appending a node that already has a parent first detaches it, so b becomes first's only
        // child and has no prev.
        second.appendChild(a)

        assertEquals(listOf(b), children(first))
        assertSame(b, first.firstChild)
        assertNull(b.prev)
        assertEquals(listOf(a), children(second))
        assertSame(second, a.parent)
    }

    @Test
    fun unlinkPatchesTheParentsEnds() {
        val doc = Document2()
        val nodes = listOf(Literal("1"), Literal("2"), Literal("3"))
        nodes.forEach(doc::appendChild)

        // Removing the last node and then the first checks that unlink updates lastChild and
        // firstChild, and clears the removed node's own parent and next.
        nodes[2].unlink()
        assertSame(nodes[1], doc.lastChild)
        nodes[0].unlink()
        assertSame(nodes[1], doc.firstChild)
        assertEquals(listOf(nodes[1]), children(doc))
        assertNull(nodes[0].parent)
        assertNull(nodes[0].next)
    }

    @Test
    fun aBlockRefusesAnInlineParentAndStaysDetached() {
        val inline: Node = Entity()
        val quote = BlockQuote()
        // The check runs before any link is made, so the failed append leaves both nodes
        // untouched.
        val error = assertThrows(IllegalArgumentException::class.java) { inline.appendChild(quote) }
        assertEquals("Parent of block must also be block (can not be inline)", error.message)
        assertNull(quote.parent)
        assertNull(inline.firstChild)
    }

    @Test
    fun toStringShowsTheNodesPayload() {
        assertEquals("Literal{literal=ab}", Literal("ab").toString())
        assertEquals("Image2{destination=/a.png, title=null}", Image2("/a.png", null).toString())
    }

    @Test
    fun theVisitorWalksTheTreeInDocumentOrder() {
        val doc = Document2()
        val quote = BlockQuote()
        doc.appendChild(quote)
        quote.appendChild(Literal("one"))
        quote.appendChild(SoftLineBreak())
        doc.appendChild(Literal("two"))
        val seen = mutableListOf<String>()
        // Only Literal and SoftLineBreak are overridden. The walk still descends into the
        // BlockQuote, since "one" inside the quote is seen before "two".
        doc.accept(object : m_2() {
            override fun d0(node: Literal) {
                seen.add(node.literal)
            }

            override fun d0(node: SoftLineBreak) {
                seen.add("|")
            }
        })
        assertEquals(listOf("one", "|", "two"), seen)
    }
}

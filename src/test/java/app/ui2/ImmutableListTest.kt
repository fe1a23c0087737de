/*
 * Checks EmptyImmutableList built from a size and a backing array. It compares and hashes like a
 * plain list of its first size elements. subList gives smaller ranges, or the list itself for the
 * whole range. Bad indexes and writes are refused with exceptions.
 */
package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The array-backed immutable list: list equality, views on a range, and its index checks. */
class ImmutableListTest {
    // The classes are initialised from ImmutableList first (its shared empty iterator needs the empty list).
    private val emptyIterator = ImmutableList.b
    /**
     * Size 4 over a five-element array: the fifth element lies outside the list, as the contains
     * check shows.
     */
    private val list = EmptyImmutableList(4, arrayOf("a", "b", "c", "d", "unused"))

    @Test
    fun behavesAsAListOfItsFirstElements() {
        assertEquals(listOf("a", "b", "c", "d"), list)
        assertEquals(listOf("a", "b", "c", "d").hashCode(), list.hashCode())
        assertEquals(2, list.indexOf("c"))
        assertFalse(list.contains("unused"))
        // listIterator(4) starts past the last element, so stepping back yields the elements in
        // reverse.
        assertEquals(listOf("d", "c", "b", "a"), list.listIterator(4).let { it -> generateSequence { if (it.hasPrevious()) it.previous() else null }.toList() })
    }

    @Test
    fun rangesAreViewsAndTheWholeRangeIsTheListItself() {
        val middle = list.subList(1, 3)
        assertEquals(listOf("b", "c"), middle)
        assertEquals(listOf("c"), middle.subList(1, 2))
        assertSame(list, list.subList(0, 4))
        assertTrue(list.subList(2, 2).isEmpty())
        val copy = arrayOfNulls<Any>(3)
        assertEquals(3, middle.f(1, copy))
        assertEquals(listOf(null, "b", "c"), copy.toList())
    }

    @Test
    fun indexesOutsideTheListAreRefused() {
        try {
            // The message names both bounds: start 3, end 2.
            list.subList(3, 2)
            fail("an inverted range was taken")
        } catch (e: IndexOutOfBoundsException) {
            assertEquals("end index (2) must not be less than start index (3)", e.message)
        }
        try {
            // Index 4 equals the size, one past the last valid index, 3.
            list.get(4)
            fail("an index past the end was read")
        } catch (e: IndexOutOfBoundsException) {
            assertEquals("index (4) must be less than size (4)", e.message)
        }
        try {
            // Reaching the empty catch is the pass.
            list.set(0, "x")
            fail("the list was changed")
        } catch (e: UnsupportedOperationException) {
        }
    }
}

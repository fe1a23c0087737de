/*
 * Exercises ImmutableSubList over a six-letter list: size, element reads through the view's
 * offset, views of views, and the bounds checks on indexes and ranges.
 */
package util.immutable

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ImmutableSubListTest {
    private val letters = listOf("a", "b", "c", "d", "e", "f")
    /**
     * A dynamic proxy forwards each ImmutableList call to letters, so the views read a real list.
     */
    private val root = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImmutableList::class.java)) { _, method, args ->
        method.invoke(letters, *(args ?: emptyArray()))
    } as ImmutableList

    @Test
    fun aViewReadsTheBackingListThroughItsOffset() {
        val view = ImmutableSubList(root, 2, 5)
        assertEquals(3, view.size)
        assertEquals(listOf("c", "d", "e"), view.toList())
    }

    @Test
    fun aNestedViewPointsAtTheRootList() {
        // The outer view starts at 2, so its subList(1, 3) starts at 2 + 1 = 3 in the root list;
        // the nested view's offset is 3, not 1, and it reads "d" and "e".
        val nested = ImmutableSubList(root, 2, 6).subList(1, 3) as ImmutableSubList
        assertEquals(3, nested.offset)
        assertEquals(listOf("d", "e"), nested.toList())
    }

    @Test
    fun indexesOutsideTheViewAreRejected() {
        val view = ImmutableSubList(root, 1, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { view[2] }
        // An end of 7 is past the root's six elements; a start of 3 after an end of 2 is an
        // IllegalArgumentException instead.
        assertThrows(IndexOutOfBoundsException::class.java) { ImmutableSubList(root, 4, 7) }
        assertThrows(IllegalArgumentException::class.java) { ImmutableSubList(root, 3, 2) }
    }
}

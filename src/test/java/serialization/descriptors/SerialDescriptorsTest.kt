/*
 * Checks descriptors made from a DescriptorBuilder: element lookup by index and name, iteration,
 * duplicate-name rejection, equality and context descriptors. Each descriptor takes its name, a
 * kind, an element count and a builder already filled with named child descriptors. The count
 * passed must match the elements added.
 */
package serialization.descriptors

import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SerialDescriptorsTest {
    /**
     * A leaf has no elements and an empty builder, and serves as the child descriptor for each
     * element of point.
     */
    private fun leaf(name: String) = SerialPolymorphicDescriptor(name, NumericKind.INSTANCE_1, 0, emptyList(), DescriptorBuilder(name))

    private fun point(name: String = "Point", second: String = "y"): SerialPolymorphicDescriptor {
        val builder = DescriptorBuilder(name)
        DescriptorBuilder.addElement(builder, "x", leaf("Int"))
        DescriptorBuilder.addElement(builder, second, leaf("Int"))
        // The count 2 matches the two addElement calls above; the names added become serialNames
        // and element indices 0 and 1 in order.
        return SerialPolymorphicDescriptor(name, MapKind.INSTANCE_1, 2, emptyList(), builder)
    }

    @Test
    fun elementsAreReadByIndexAndName() {
        val point = point()
        assertEquals("Point(x, y)", point.toString())
        assertEquals(1, point.getElementIndex("y"))
        // An unknown name yields -3, not an exception.
        assertEquals(-3, point.getElementIndex("z"))
        assertEquals("Int", point.getElementDescriptor(0).serialName)
        assertFalse(point.isElementOptional(1))
        assertEquals(setOf("x", "y"), point.serialNames)
        assertEquals(listOf("x", "y"), IterableWrapper(0, point).toList())
        assertEquals(listOf("Int", "Int"), DescriptorIterator(point, 0).asSequence().map { (it as SerialDescriptor).serialName }.toList())
    }

    @Test
    fun aDuplicateElementNameIsRejectedBeforeAnyListChanges() {
        val builder = DescriptorBuilder("Point")
        DescriptorBuilder.addElement(builder, "x", leaf("Int"))
        val error = assertThrows(IllegalArgumentException::class.java) { DescriptorBuilder.addElement(builder, "x", leaf("Int")) }
        assertEquals("Element with name 'x' is already registered in Point", error.message)
        // After the rejected duplicate the builder still holds one descriptor, so the check runs
        // before anything is appended.
        assertEquals(1, builder.elementDescriptors.size)
    }

    @Test
    fun equalityComparesNamesAndElementKindsButNotElementNames() {
        // Renaming the second element keeps both equality and the hash, while a different serial
        // name breaks equality; element names are not part of identity.
        assertEquals(point(), point(second = "other"))
        assertEquals(point().hashCode(), point(second = "other").hashCode())
        assertNotEquals(point(), point(name = "Other"))
    }

    @Test
    fun aContextDescriptorNamesItsClass() {
        val context = SerialContextDescriptor(point(), String::class as KClass<*>)
        // The context name is the wrapped name plus the class's simple name in angle brackets, and
        // the element count comes from the wrapped descriptor. The class takes part in equality,
        // so Int differs from String.
        assertEquals("Point<String>", context.serialName)
        assertEquals(2, context.elementsCount)
        assertEquals(SerialContextDescriptor(point(), String::class), context)
        assertNotEquals(SerialContextDescriptor(point(), Int::class), context)
        assertEquals("MapKind", MapKind.INSTANCE_1.toString())
    }
}

/*
 * Tests HashMapBuilder, a map that keeps insertion order, becomes read-only through build() and
 * serializes only after it has been built. It also tests MapKeySet, a set that writes through to a
 * backing HashMapBuilder, and SerializedMap.readExternal, which reads a flag byte and a size. The
 * cases cover order under overwrite and removal, the key set as a live view, fail-fast iterators,
 * read-only built maps and their serialized copies, and malformed serialized headers. roundTrip
 * uses plain Java object streams, so whether a value serializes is decided by standard
 * serialization.
 */
package collections

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InvalidObjectException
import java.io.NotSerializableException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The unchecked casts are the views taken in asMap and the casts of built or deserialized maps to
 * MutableMap.
 */
@Suppress("UNCHECKED_CAST")
class HashMapBuilderTest {

    /** Reads the builder through the Map interface (its fields keys and values would shadow the views). */
    private fun HashMapBuilder.asMap(): Map<Any?, Any?> = this as Map<Any?, Any?>

    private fun roundTrip(value: Any): Any? {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
    }

    @Test
    fun keepsInsertionOrderAcrossRemovalsAndOverwrites() {
        val map = HashMapBuilder()
        for (i in 1..20) map.put("k$i", i)
        // put returns the old value 8, and the overwrite keeps k8 in its original place.
        assertEquals(8, map.put("k8", 80))
        // Removes k1, k3 and so on up to k19, ten keys in all, which leaves the ten even keys.
        for (i in 1..20 step 2) map.remove("k$i")
        map.put("new", 0)

        // Ten even keys plus "new" make 11.
        assertEquals(11, map.size)
        assertEquals(80, map["k8"])
        assertNull(map["k1"])
        val expected = (2..20 step 2).map { "k$it" } + "new"
        assertEquals(expected, map.asMap().keys.toList())
        assertEquals(expected.map { map[it] }, map.asMap().values.toList())
        // The even keys run k2, k4, k6, k8, so index 3 holds 80 and the overwrite did not move k8.
        assertEquals(80, map.asMap().values.toList()[3])
    }

    @Test
    fun theKeySetIsALiveViewOfTheMap() {
        val map = HashMapBuilder()
        map.put("a", 1)
        val keys = MapKeySet(map)
        assertTrue(keys.add("b"))
        // add returns false for a key that is already present and true for a new one.
        assertFalse(keys.add("a"))
        assertTrue(map.containsKey("b"))
        assertTrue(keys.remove("a"))
        // A second remove of the same key returns false, because the key is already gone.
        assertFalse(keys.remove("a"))
        assertEquals(setOf("b"), map.asMap().keys.toSet())
    }

    @Test
    fun buildMakesTheMapReadOnly() {
        val map = HashMapBuilder()
        map.put("a", 1)
        val built = map.build() as MutableMap<Any?, Any?>
        // build returns the same instance, not a copy, so the builder itself becomes read-only.
        assertSame(map, built)
        assertThrows(UnsupportedOperationException::class.java) { built["b"] = 2 }
        assertThrows(UnsupportedOperationException::class.java) { built.remove("a") }
        // The key set of a built map refuses additions too, because it writes through to that map.
        assertThrows(UnsupportedOperationException::class.java) { MapKeySet(map).add("c") }
        assertThrows(UnsupportedOperationException::class.java) { built.entries.first().setValue(3) }
        assertEquals(mapOf("a" to 1), built)
        // An empty builder builds to the shared EMPTY instance.
        assertSame(HashMapBuilder.EMPTY, HashMapBuilder().build())
    }

    @Test
    fun iteratorsFailFastAfterAChangeBehindThem() {
        val map = HashMapBuilder()
        map.put("a", 1)
        map.put("b", 2)
        val it = map.asMap().keys.iterator()
        it.next()
        map.put("c", 3)
        // The put after next() makes this iterator's next call throw, because the map changed
        // behind it.
        assertThrows(ConcurrentModificationException::class.java) { it.next() }

        val own = MapKeySet(map).iterator()
        own.next()
        // Removing through the iterator is allowed and keeps it valid. "a" leaves, and the order
        // of the remaining keys is kept.
        own.remove()
        assertEquals(listOf("b", "c"), map.asMap().keys.toList())
        // remove() a second time without a next() in between throws.
        assertThrows(IllegalStateException::class.java) { own.remove() }
    }

    @Test
    fun onlyBuiltCollectionsSerializeAndTheyComeBackReadOnly() {
        val map = HashMapBuilder()
        map.put("a", 1)
        // A null key is allowed, and it survives the round trip.
        map.put(null, "n")
        // A map that has not been built refuses serialization.
        assertThrows(NotSerializableException::class.java) { roundTrip(map) }

        val copy = roundTrip(map.build()) as MutableMap<Any?, Any?>
        assertEquals(mapOf("a" to 1, null to "n"), copy)
        assertThrows(UnsupportedOperationException::class.java) { copy["b"] = 2 }

        val set = MapKeySet()
        set.add("x")
        set.add("y")
        assertThrows(NotSerializableException::class.java) { roundTrip(set) }
        // Building the backing map lets the set serialize as well, so the set follows the state of
        // its map.
        set.backingMap.build()
        val setCopy = roundTrip(set) as MapKeySet
        assertEquals(listOf("x", "y"), setCopy.toList())
        assertThrows(UnsupportedOperationException::class.java) { setCopy.add("z") }
    }

    @Test
    fun aSerializedMapWithBadFlagsOrSizeIsRejected() {
        // Writes only the header that readExternal reads first: one flag byte, then an int size.
        fun input(flags: Int, size: Int): ObjectInputStream {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeByte(flags); it.writeInt(size) }
            return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray()))
        }
        // A flags value of 1 is rejected with its value in the message.
        val flags = assertThrows(InvalidObjectException::class.java) { SerializedMap().readExternal(input(1, 0)) }
        assertEquals("Unsupported flags value: 1", flags.message)
        // A negative size is rejected, with a message that ends in a period, unlike the flags
        // message.
        val size = assertThrows(InvalidObjectException::class.java) { SerializedMap().readExternal(input(0, -1)) }
        assertEquals("Illegal size value: -1.", size.message)
    }
}

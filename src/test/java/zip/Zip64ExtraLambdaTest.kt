/*
 * Checks Zip64ExtraLambda, which reads 64-bit values from an extra for the fields that hold the
 * placeholder value. The lambda helper writes little-endian longs into an okio Buffer as the
 * extra's data and holds size, compressed size and offset in Ref.LongRef cells, so the test reads
 * what invoke writes back; the helper returns the lambda with the size and compressed cells.
 */
package zip

import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class Zip64ExtraLambdaTest {
    private val placeholder = 4294967295L

    private fun lambda(size: Long, compressed: Long, offset: Long, vararg longs: Long): Triple<Zip64ExtraLambda, Ref.LongRef, Ref.LongRef> {
        val source = Buffer()
        longs.forEach { source.writeLongLe(it) }
        val sizeRef = Ref.LongRef().apply { element = size }
        val compressedRef = Ref.LongRef().apply { element = compressed }
        val offsetRef = Ref.LongRef().apply { element = offset }
        return Triple(Zip64ExtraLambda(Ref.BooleanRef(), 16, sizeRef, source, compressedRef, offsetRef), sizeRef, compressedRef)
    }

    @Test
    fun onlyPlaceholderFieldsAreReadFromTheExtra() {
        // Size and compressed size hold the placeholder and the offset is 7: the two longs fill
        // size and then compressed, in that order, and the offset, not a placeholder, stays 7.
        val (extra, size, compressed) = lambda(placeholder, placeholder, 7, 5_000_000_000, 6_000_000_000)
        extra.invoke(1, 16L)
        assertEquals(5_000_000_000, size.element)
        assertEquals(6_000_000_000, compressed.element)
        assertEquals(7L, extra.offset.element)
    }

    @Test
    fun otherHeadersAreIgnoredAndBadExtrasRejected() {
        val (extra, size, _) = lambda(placeholder, 1, 1, 9)
        // With a header id other than 1 nothing is read, so the size keeps the placeholder.
        extra.invoke(0x5455, 16L)
        assertEquals(placeholder, size.element)
        // A data size of 8 is refused as too short; once a header-1 extra has been seen, a further
        // one is refused as repeated.
        assertEquals("bad zip: zip64 extra too short", assertThrows(IOException::class.java) { extra.invoke(1, 8L) }.message)
        assertEquals("bad zip: zip64 extra repeated", assertThrows(IOException::class.java) { extra.invoke(1, 16L) }.message)
    }
}

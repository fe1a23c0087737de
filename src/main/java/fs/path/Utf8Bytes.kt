package fs.path

import java.io.Serializable

/**
 * An immutable run of bytes, most often UTF-8 text. Equality, hash code and ordering come from the
 * bytes alone (compared as unsigned values); [text] caches the decoded string.
 */
class Utf8Bytes(@JvmField val bytes: ByteArray) : Comparable<Utf8Bytes>, Serializable {
    /** The bytes decoded as UTF-8, once known. */
    @JvmField
    @Transient
    var text: String? = null

    @Transient
    private var hash = 0

    val size: Int
        get() = bytes.size

    operator fun get(index: Int): Byte = bytes[index]

    fun utf8(): String = text ?: String(bytes, Charsets.UTF_8).also { text = it }

    /** The bytes in [beginIndex, endIndex); this object itself when that is all of them. */
    fun substring(beginIndex: Int = 0, endIndex: Int = size): Utf8Bytes {
        require(beginIndex >= 0) { "beginIndex < 0" }
        require(endIndex <= size) { "endIndex > length($size)" }
        require(endIndex - beginIndex >= 0) { "endIndex < beginIndex" }
        if (beginIndex == 0 && endIndex == size) return this
        return Utf8Bytes(bytes.copyOfRange(beginIndex, endIndex))
    }

    /** Whether the bytes at [offset] equal the first [byteCount] bytes of [other]. */
    fun regionMatches(offset: Int, other: Utf8Bytes, byteCount: Int): Boolean {
        if (offset < 0 || byteCount < 0 || offset > size - byteCount || byteCount > other.size) return false
        for (i in 0 until byteCount) {
            if (bytes[offset + i] != other.bytes[i]) return false
        }
        return true
    }

    /** The first index at or after [fromIndex] where [other] occurs, or -1. */
    fun indexOf(other: Utf8Bytes, fromIndex: Int = 0): Int {
        for (i in maxOf(fromIndex, 0)..size - other.size) {
            if (regionMatches(i, other, other.size)) return i
        }
        return -1
    }

    /** The last index at or before [fromIndex] where [other] occurs, or -1. */
    fun lastIndexOf(other: ByteArray, fromIndex: Int = size): Int {
        val needle = Utf8Bytes(other)
        for (i in minOf(fromIndex, size - other.size) downTo 0) {
            if (regionMatches(i, needle, other.size)) return i
        }
        return -1
    }

    override fun compareTo(other: Utf8Bytes): Int {
        val common = minOf(size, other.size)
        for (i in 0 until common) {
            val a = bytes[i].toInt() and 0xff
            val b = other.bytes[i].toInt() and 0xff
            if (a != b) return if (a < b) -1 else 1
        }
        return size.compareTo(other.size)
    }

    override fun equals(other: Any?): Boolean =
        other === this || (other is Utf8Bytes && bytes.contentEquals(other.bytes))

    override fun hashCode(): Int {
        if (hash == 0) hash = bytes.contentHashCode()
        return hash
    }

    override fun toString(): String = "[text=${utf8()}]"

    companion object {
        @JvmField
        val EMPTY = Utf8Bytes(ByteArray(0))
    }
}

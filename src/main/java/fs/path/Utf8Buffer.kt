package fs.path

/** A growable byte buffer that paths are assembled in before they are parsed. */
class Utf8Buffer {
    private var data = ByteArray(32)

    var size = 0
        private set

    fun write(bytes: Utf8Bytes): Utf8Buffer {
        ensureCapacity(size + bytes.size)
        bytes.bytes.copyInto(data, size)
        size += bytes.size
        return this
    }

    fun writeUtf8(text: String): Utf8Buffer = write(Utf8Bytes(text.toByteArray(Charsets.UTF_8)))

    /** Everything written so far. */
    fun snapshot(): Utf8Bytes = Utf8Bytes(data.copyOf(size))

    private fun ensureCapacity(capacity: Int) {
        if (capacity > data.size) data = data.copyOf(maxOf(capacity, data.size * 2))
    }
}

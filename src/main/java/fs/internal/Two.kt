package fs.internal

import fs.path.Path2
import fs.path.Utf8Buffer
import fs.path.Utf8Bytes

/**
 * Parsing and joining of [Path2]s, for both Unix ('/') and Windows ('\', 'C:', '\\host') forms.
 */
object Two {
    @JvmField
    val slash = Utf8Bytes("/".toByteArray())

    @JvmField
    val backslash = Utf8Bytes("\\".toByteArray())

    @JvmField
    val dot = Utf8Bytes(".".toByteArray())

    @JvmField
    val dotDot = Utf8Bytes("..".toByteArray())

    /**
     * Length of the path's root: 1 for '/' or '\', 3 for 'C:\', the host part for '\\host\...';
     * -1 when the path is relative.
     */
    @JvmStatic
    fun rootLocation(path: Path2): Int {
        val bytes = path.bytes
        if (bytes.size == 0) return -1
        if (bytes[0] == '/'.code.toByte()) return 1
        if (bytes[0] == '\\'.code.toByte()) {
            if (bytes.size > 2 && bytes[1] == '\\'.code.toByte()) {
                val uncRootEnd = bytes.indexOf(backslash, 2)
                return if (uncRootEnd == -1) bytes.size else uncRootEnd
            }
            return 1
        }
        if (bytes.size > 2 && bytes[1] == ':'.code.toByte() && bytes[2] == '\\'.code.toByte()) {
            val c = bytes[0].toInt().toChar()
            if (c !in 'a'..'z' && c !in 'A'..'Z') return -1
            return 3
        }
        return -1
    }

    /** The separator the path uses, '/' before '\'; null when it has none. */
    @JvmStatic
    fun separatorOf(path: Path2): Utf8Bytes? = when {
        path.bytes.indexOf(slash) != -1 -> slash
        path.bytes.indexOf(backslash) != -1 -> backslash
        else -> null
    }

    @JvmStatic
    fun toSeparator(separator: String): Utf8Bytes = when (separator) {
        "/" -> slash
        "\\" -> backslash
        else -> throw IllegalArgumentException("not a directory separator: $separator")
    }

    /** [child] under [parent]; a rooted child or one with a volume letter stands on its own. */
    @JvmStatic
    fun resolve(parent: Path2, child: Path2, normalize: Boolean): Path2 {
        if (rootLocation(child) != -1 || child.volumeLetter != null) return child
        val separator = separatorOf(parent) ?: separatorOf(child) ?: toSeparator(Path2.separator)
        val buffer = Utf8Buffer()
        buffer.write(parent.bytes)
        if (buffer.size > 0 && !isSlash(parent.bytes[parent.bytes.size - 1])) buffer.write(separator)
        buffer.write(child.bytes)
        return build(buffer, normalize)
    }

    /**
     * The path written in [buffer], in canonical form: the root kept, empty and '.' segments
     * dropped, separators made one kind. With [normalize] a '..' also removes the segment before
     * it; a '..' above an absolute root is dropped. An empty path becomes '.'.
     */
    @JvmStatic
    fun build(buffer: Utf8Buffer, normalize: Boolean): Path2 {
        val bytes = buffer.snapshot()
        var pos = 0
        var separator: Utf8Bytes? = null
        val result = Utf8Buffer()

        var leadingSlashCount = 0
        while (pos < bytes.size && isSlash(bytes[pos])) {
            separator = separator ?: toSeparator(bytes[pos])
            pos++
            leadingSlashCount++
        }
        val windowsUncPath = leadingSlashCount >= 2 && separator == backslash
        if (windowsUncPath) {
            result.write(separator!!)
            result.write(separator)
        } else if (leadingSlashCount > 0) {
            result.write(separator!!)
        } else {
            val limit = indexOfSlash(bytes, pos)
            separator = separator ?: if (limit == -1) toSeparator(Path2.separator) else toSeparator(bytes[limit])
            if (separator == backslash && bytes.size >= 2 && bytes[1] == ':'.code.toByte() &&
                bytes[0].toInt().toChar().let { it in 'a'..'z' || it in 'A'..'Z' }
            ) {
                val prefix = if (limit == 2) 3 else 2
                result.write(bytes.substring(0, prefix))
                pos = prefix
            }
        }
        val absolute = result.size > 0

        val parts = mutableListOf<Utf8Bytes>()
        while (pos < bytes.size) {
            val limit = indexOfSlash(bytes, pos)
            val part: Utf8Bytes
            if (limit == -1) {
                part = bytes.substring(pos, bytes.size)
                pos = bytes.size
            } else {
                part = bytes.substring(pos, limit)
                pos = limit + 1
            }
            if (part == dotDot) {
                if (absolute && parts.isEmpty()) {
                    // A '..' above the root stays at the root: '/..' is '/'.
                } else if (!normalize || parts.isEmpty() || parts.last() == dotDot) {
                    parts.add(part)
                } else if (!(windowsUncPath && parts.size == 1)) {
                    parts.removeAt(parts.size - 1)
                }
            } else if (part != dot && part != Utf8Bytes.EMPTY) {
                parts.add(part)
            }
        }

        for (i in parts.indices) {
            if (i > 0) result.write(separator!!)
            result.write(parts[i])
        }
        if (result.size == 0) result.write(dot)
        return Path2(result.snapshot())
    }

    private fun isSlash(b: Byte): Boolean = b == '/'.code.toByte() || b == '\\'.code.toByte()

    private fun indexOfSlash(bytes: Utf8Bytes, from: Int): Int {
        for (i in from until bytes.size) {
            if (isSlash(bytes[i])) return i
        }
        return -1
    }

    private fun toSeparator(b: Byte): Utf8Bytes = if (b == '/'.code.toByte()) slash else backslash
}

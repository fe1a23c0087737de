package fs.path

import fs.internal.Two
import java.io.File
import zip.PathFactory

/**
 * Path whose ordering, equality and hash code all come from its raw UTF-8 bytes, so 'a/b' and
 * 'a\b' are different paths.
 */
class Path2(@JvmField val bytes: Utf8Bytes):Comparable<Path2> {
  /**
   * The segments of this path after its root, split on both slashes and backslashes.
   */
  val segments: ArrayList<Utf8Bytes>
    get() = ArrayList<Utf8Bytes>().apply {
      // -1 means the path has no root; a root length of 0 or more is where the segments start.
      var offset = Two.rootLocation(this@Path2)
      val basePath = this@Path2
      if (offset == -1) {
        // Base path is a relative path.
        offset = 0
      } else if (offset < basePath.bytes.size && basePath.bytes[offset] == '\\'.code.toByte()) {
        offset++
      }

      val length = basePath.bytes.size
      var start = offset
      var i = offset
      while (i < length) {
        val b = basePath.bytes[i]
        // Either slash closes a segment, so 'a//b' yields an empty segment between 'a' and 'b'.
        if (b == '/'.code.toByte() || b == '\\'.code.toByte()) {
          add(basePath.bytes.substring(start, i))
          start = i + 1
        }
        i++
      }

      // A trailing separator adds no empty last segment: 'a/b/' gives [a, b].
      if (start < basePath.bytes.size) {
        add(basePath.bytes.substring(start, basePath.bytes.size))
      }
    }
  val name: String
    get() {
      val separator1: Utf8Bytes = Two.slash
      val separator2: Utf8Bytes = Two.backslash

      // The backslash is only searched when there is no forward slash, so in 'a\b/c' the name is
      // 'c', while in 'a/b\c' it is 'b\c'.
      var lastSlashIndex = bytes.lastIndexOf(separator1.bytes)
      if (lastSlashIndex == -1) {
        lastSlashIndex = bytes.lastIndexOf(separator2.bytes)
      }
      val nameBytes = if (lastSlashIndex != -1) {
        bytes.substring(lastSlashIndex + 1)
      } else if (volumeLetter != null && bytes.size == 2) {
        // A bare volume letter ('C:') has an empty name.
        Utf8Bytes.EMPTY
      } else {
        bytes
      }
      return nameBytes.utf8()
    }

  val parent:Path2?
    get() {
      val basePath = this
      val separator1: Utf8Bytes = Two.slash
      val separator2: Utf8Bytes = Two.backslash
      val dotDot: Utf8Bytes = Two.dotDot
      val dot: Utf8Bytes = Two.dot

      if (basePath.bytes == dot || basePath.bytes == separator1 || basePath.bytes == separator2) {
        // '.', '/' and '\' have no parent.
        return null
      }
      // Catches '..' alone or a final '/..' or '\..'; going up from such a path cannot be decided
      // by text alone.
      if (basePath.bytes.regionMatches(basePath.bytes.size - dotDot.bytes.size, dotDot, dotDot.bytes.size)
        && (basePath.bytes.size == 2
            || basePath.bytes.regionMatches(basePath.bytes.size - 3, separator1, 1)
            || basePath.bytes.regionMatches(basePath.bytes.size - 3, separator2, 1))
      ) {
        // Base path ends with a '..' segment.
        return null
      }

      var lastSlashIndex = basePath.bytes.lastIndexOf(separator1.bytes)
      if (lastSlashIndex == -1) {
        lastSlashIndex = basePath.bytes.lastIndexOf(separator2.bytes)
      }

      // For 'C:\x' the parent keeps the backslash ('C:\'), while 'C:\' itself has none.
      if (lastSlashIndex == 2 && basePath.volumeLetter != null) {
        // Base path is the root of a volume letter directory ('C:\').
        return if (basePath.bytes.size == 3) null else Path2(
          basePath.bytes.substring(0, 3)
        )
      }

      // A leading double backslash with no later separator is a UNC host, which has no parent.
      if (lastSlashIndex == 1
        && basePath.bytes.regionMatches(0, separator2, separator2.size)
      ) {
        // Base path is a UNC host ('\\host').
        return null
      }

      if (lastSlashIndex == -1 && basePath.volumeLetter != null) {
        // Base path is just a volume letter ('C:').
        return if (basePath.bytes.size == 2) null else Path2(
          basePath.bytes.substring(0, 2)
        )
      }

      // A bare name's parent is '.', and a path like '/a' keeps the leading separator as its
      // parent.
      when (lastSlashIndex) {
        -1 -> return Path2(dot)
        0 -> return Path2(
          basePath.bytes.substring(0, 1)
        )

        // Base path contains a directory.
        else -> return Path2(
          basePath.bytes.substring(0, lastSlashIndex)
        )
      }
    }

  override fun compareTo(other: Path2): Int {
    return bytes.compareTo(other.bytes)
  }
  fun relativeTo(other: Path2): Path2 {
    val rootLength = Two.rootLocation(this)
    val rootColon: Path2?
    if (rootLength == -1) {
      rootColon = null
    } else {
      rootColon =
        Path2(
          bytes.substring(
            0,
            rootLength,
          )
        )
    }
    val otherRootLength = Two.rootLocation(other)
    val otherRootColon: Path2?
    if (otherRootLength == -1) {
      otherRootColon = null
    } else {
      otherRootColon =
        Path2(
          other.bytes.substring(
            0,
            otherRootLength,
          )
        )
    }
    // Paths are only compared segment by segment after the roots match exactly, byte for byte.
    require(rootColon == otherRootColon) { "Paths of different roots cannot be relative to each other: $this and $other" }

    val thisSegments = segments
    val otherSegments = other.segments
    // Find the longest common prefix.
    val commonSize = thisSegments.size.coerceAtMost(otherSegments.size)
    var prefixLength = 0
    while (prefixLength < commonSize) {
      if (thisSegments[prefixLength] != otherSegments[prefixLength]) break
      prefixLength++
    }

    // We build the relative path from the other path to this one:
    //
    //  - For each element from `other` after `prefixLength`, we add ".." and a separator to get back to the parent.
    //  - For each element from `this` (path) after `prefixLength`, add that name and a separator.
    //
    val result: Path2
    // Equal segments plus equal byte length is taken to mean the same path, giving '.'.
    if (prefixLength == commonSize && bytes.size == other.bytes.size) {
      result = PathFactory.get(".", false)
    } else {
      // A '..' in the part of `other` that must be climbed out of cannot be undone without knowing
      // the file system.
      if (otherSegments.subList(prefixLength, otherSegments.size).indexOf(Two.dotDot) != -1) {
        throw IllegalArgumentException("Impossible relative path to resolve: $this and $other")
      }

      val builder = Utf8Buffer()
      // We take a separator from `other`, if possible (so there is no "normalization").
      var separator = Two.separatorOf(other)
      if (separator == null) {
        separator = Two.separatorOf(this)
        if (separator == null) {
          separator = Two.toSeparator(Path2.separator)
        }
      }

      // Each path ends with a separator; for this = a/b/c and other = a/d this builds '../b/c/'
      // before Two.build.
      for (i in prefixLength..<otherSegments.size) {
        builder.write(Two.dotDot)
        builder.write(separator)
      }
      for (i in prefixLength..<thisSegments.size) {
        builder.write(thisSegments[i])
        builder.write(separator)
      }

      result = Two.build(builder, false)
    }

    return result
  }
  fun resolve(child: String): Path2 {
    val buffer = Utf8Buffer()
    buffer.writeUtf8(child)
    return Two.resolve(this, Two.build(buffer, false), false)
  }
  override fun equals(other: Any?): Boolean {
    return other is Path2 && other.bytes == bytes
  }

  val file: File
    get() {
      return File(bytes.utf8())
    }
  val volumeLetter: Char?
    get() {
      // Any forward slash rules out a volume letter, so 'C:/x' has none, while 'C:\x' does.
      val nonVolumeLength = this.bytes.indexOf(Two.slash)

      if (nonVolumeLength == -1
        && this.bytes.size >= 2
        && this.bytes[1] == ':'.code.toByte()
      ) {
        val c = this.bytes[0].toChar()
        if (c in 'a'..'z' || c in 'A'..'Z') {
          return c
        }
      }
      return null
    }
  override fun hashCode(): Int {
    return bytes.hashCode()
  }

  override fun toString(): String {
    return bytes.utf8()
  }
  companion object {
    @JvmField
    val separator: String = File.separator
  }
}

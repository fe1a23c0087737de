package zip

import fs.internal.Two
import fs.path.Path2
import fs.path.Utf8Buffer

/** Makes [Path2]s from strings. */
object PathFactory {
    /** [path] as a Path2; with [normalize] '..' segments also remove the segment before them. */
    @JvmStatic
    fun get(path: String, normalize: Boolean): Path2 = Two.build(Utf8Buffer().writeUtf8(path), normalize)
}

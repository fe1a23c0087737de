/** Okio's buffered source under the short names that the code imports. */
package Ng

import okio.BufferedSource
import okio.Source
import okio.buffer

typealias n_2 = BufferedSource

typealias G_2 = BufferedSource

/** A buffered source reading from [source]. */
fun G_2(source: Source): BufferedSource = source.buffer()

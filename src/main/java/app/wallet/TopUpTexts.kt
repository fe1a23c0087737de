package app.wallet

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.functional.StringProvider

/** A text by key, as TopUpContent reads them: `strings(key = "...")`. */
internal operator fun StringProvider.invoke(key: String): String = get(key)

/** What TopUpContent calls with the index of the option the rider taps. */
typealias TopUpOptionHandler = (Int) -> Unit

/** Text sizes of the top-up content, from the design's point sizes. */
internal object TopUpTextSizes {
    fun fontSize(points: Int): TextUnit = points.sp
}

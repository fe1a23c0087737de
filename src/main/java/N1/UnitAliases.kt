package N1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** Compose unit types under the shortened names the rebuilt Kotlin code uses. */
typealias b_2 = Density
typealias e_2 = Dp
typealias l = LayoutDirection

/** Pixels of [dp] density-independent pixels (Dp.toPx). */
fun Density.T(dp: Float): Float = Dp(dp).toPx()

/** Density-independent pixels of [px] pixels (Int.toDp), as a float. */
fun Density.H(px: Int): Float = px.toDp().value

/** The value of a boxed Dp. */
val Dp.a: Float get() = value

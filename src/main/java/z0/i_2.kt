package z0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Rounded corner shapes under the shortened names the rebuilt code calls. */
object i_2 {
    /** Corners of [percent] % of the smaller side (50 gives a circle or a pill). */
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    /** Corners of [radius] dp. */
    @JvmStatic
    fun b(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** Corners of their own radius each, in dp: top start, top end, bottom end, bottom start. */
    @JvmStatic
    fun c(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)
}

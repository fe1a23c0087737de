package app.camera.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

/** The rotation modifier under its shortened name. */
object o4_2 {
    @JvmStatic
    fun b(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)
}

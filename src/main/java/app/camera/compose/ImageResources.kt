package app.camera.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Drawables of the screens by name (ids as numbers, declared in res/values/public_payments2.xml). */
object ImageResources {
    /** The reserve action's icon (R.drawable.ic_bus_outline_24). */
    const val busOutline24: Int = 0x7f080800

    /** The ring action's icon (R.drawable.ic_ring_24). */
    const val ring24: Int = 0x7f080801

    @Composable
    fun painter(id: Int): Painter = painterResource(id)
}

/*
 * Adds two flash-switch icons to Icons.Filled, each built lazily once on first use. Both share one
 * bolt outline; the off icon adds a diagonal bar as a second subpath.
 */
package app.ride.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** The flash switch of the camera screens: a bolt (on) and a struck-through bolt (off), plain shapes. */
val Icons.Filled.FlashOn: ImageVector get() = flashOn

private val flashOn: ImageVector by lazy {
    materialIcon(name = "Filled.FlashOn") {
        // On the 24 by 24 grid the bolt traces (7,2) down to (7,13), right to (10,13), down to
        // (10,22), up to (17,10), left to (13,10), up to (17,2), then closes.
        materialPath {
            moveTo(7f, 2f)
            verticalLineToRelative(11f)
            horizontalLineToRelative(3f)
            verticalLineToRelative(9f)
            lineToRelative(7f, -12f)
            horizontalLineToRelative(-4f)
            lineToRelative(4f, -8f)
            close()
        }
    }
}

val Icons.Filled.FlashOff: ImageVector get() = flashOff

private val flashOff: ImageVector by lazy {
    materialIcon(name = "Filled.FlashOff") {
        materialPath {
            moveTo(7f, 2f)
            verticalLineToRelative(11f)
            horizontalLineToRelative(3f)
            verticalLineToRelative(9f)
            lineToRelative(7f, -12f)
            horizontalLineToRelative(-4f)
            lineToRelative(4f, -8f)
            close()
            // The bar runs from (3.3,2.7) to (2,4) to (20,22) to (21.3,20.7), a strip about 1.3
            // units wide across the bolt.
            moveTo(3.3f, 2.7f)
            lineTo(2f, 4f)
            lineToRelative(18f, 18f)
            lineToRelative(1.3f, -1.3f)
            close()
        }
    }
}

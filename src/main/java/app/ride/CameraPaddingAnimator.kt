/*
 * Sets map padding from the combined top and bottom bar heights, waits, then runs onFinished only
 * if the camera zoom equals a fixed literal.
 */
package app.ride

import android.content.Context
import androidx.compose.runtime.MutableIntState
import app.map.MapController
import app.ride.ui.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.animateCameraPadding(
    cameraController: MapController?,
    context: Context,
    bottomPadding: Int,
    onFinished: () -> Unit,
    topHeight: MutableIntState,
    bottomHeight: MutableIntState
) {
    // With no controller the function returns at once and onFinished never runs.
    val map = cameraController ?: return
    // Both heights go into the top inset, e.g. 120 and 80 give 200.
    val top = topHeight.intValue + bottomHeight.intValue
    val edge = AppUtils.dpToPx(8f, context).toInt()
    map.setPadding(edge, top, edge, bottomPadding)
    // Zoom is read only after the 200 ms pause, and the check is exact float equality.
    delay(200L)
    if (map.cameraPosition.zoom == 14.999987f) {
        onFinished.invoke()
    }
}

/*
 * Loads a list of bitmap sources in parallel and publishes, for each loaded bitmap, a text
 * placeholder sized to it together with composable content that draws it. collect starts one async
 * load per item in the given scope, waits for all of them and drops failed loads. It then divides
 * each bitmap's pixel size by the density, stores the resulting map in the state flow and finally
 * calls onDone.
 */
package app.map.ui

import android.graphics.Bitmap
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.dispatch.ResultPair
import app.image.ImageSource
import app.ui.units.SizeConverter
import app.ui2.PackedSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow

class BitmapCollector(
    private val items: ArrayList<BitmapSource>,
    private val scope: MutableStateFlow<Map<Any?, ResultPair>?>,
    private val onDone: () -> Unit,
    private val bitmapLoader: ImageSource,
    private val density: Density,
    private val verticalAlign: PlaceholderVerticalAlign,
) {

    suspend fun collect(receiver: CoroutineScope) {
        val deferred = items.map { source ->
            receiver.async {
                BitmapLoader(source, bitmapLoader).load()
            }
        }

        // Loads whose bitmap is null are dropped, so only keys that loaded successfully reach the
        // map; if two sources share a key, the later entry wins in toMap.
        val entries = deferred.awaitAll()
            .mapNotNull { (key, bmp) -> (bmp as Bitmap?)?.let { key to it } }
            .toMap()

        scope.value = entries.mapValues { entry ->
            val bitmap = entry.value
            val size = PackedSize.of(bitmap.width.toFloat(), bitmap.height.toFloat())
            // Convert the bitmap's pixel size to density-independent units.
            val scale = 1f / density.density
            // For example, a 300×150 pixel bitmap at density 2 becomes 150×75.
            val scaled = PackedSize.of(SizeConverter.width(size) * scale, SizeConverter.height(size) * scale)
            // The scaled numbers are used as Sp text units for the placeholder box.
            val boxSize = Placeholder(
                width = TextUnit(SizeConverter.width(scaled), TextUnitType.Sp),
                height = TextUnit(SizeConverter.height(scaled), TextUnitType.Sp),
                placeholderVerticalAlign = verticalAlign,
            )
            // Each value pairs the placeholder with a composable slot that draws the same entry at
            // the scaled size.
            ResultPair(
                first = boxSize,
                second = composableLambdaInstance(
                    858918421,
                    true,
                    MarkerContentSlot(
                        entry = entry,
                        source = bitmapLoader,
                        size = scaled,
                    )
                )
            )
        }

        // onDone runs only after the flow has been set; if any load throws instead of returning,
        // awaitAll rethrows and neither step happens.
        onDone()
    }

}

/*
 * Builds a two-layer bitmap icon, adds a marker with it to the GoogleMap, and returns a
 * DisposableEffectResult that removes that marker. invoke runs inside a DisposableEffect scope and
 * registers the removal through onDispose, so the marker exists only while the effect is active.
 * The kind code chooses the overlay drawable and the zIndex. All kinds share the background
 * drawable, both tints and the anchor.
 */
package app.maps.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MarkerIconCreator(
    private val context: Context,
    private val map: GoogleMap,
    private val primaryTint: Int,
    private val secondaryTint: Int,
    private val position: LatLng,
    private val kind: Int,
) {
    // Each icon is a pin background tinted with primaryTint and an overlay tinted with secondaryTint.
    operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (kind) {
        // Kind 0 uses zIndex 100, so it draws above kind 1 markers, which use 99.
        0 -> {
            val layers = ArrayList<Drawable>()
            // A null drawable leaves its layer out. The list order is the drawing order, so the
            // first layer added is painted under the second.
            ResourcesCompat.getDrawable(context.resources, 2131231400, null)?.also {
                it.setTint(primaryTint)
                layers.add(it)
            }
            ResourcesCompat.getDrawable(context.resources, 2131231401, null)?.also {
                it.setTint(secondaryTint)
                layers.add(it)
            }
            // With neither layer present, the descriptor stays null and no bitmap is built from an
            // empty LayerDrawable.
            val descriptor = if (layers.isNotEmpty()) {
                BitmapDescriptorFactory.fromBitmap(LayerDrawable(layers.toTypedArray()).toBitmap())
            } else {
                null
            }
            // Anchor (0.5, 1) puts the bottom centre of the icon on position, so the pin tip marks
            // the spot.
            val marker = map.addMarker(
                MarkerOptions()
                    .position(position)
                    .anchor(0.5f, 1f)
                    .icon(descriptor)
                    .zIndex(100F)
            )
            // onDispose produces the result that this branch returns. The marker is removed when
            // the effect leaves composition or restarts.
            scope.onDispose { marker?.remove() }
        }
        // Same steps as kind 0, but with a different overlay and zIndex 99.
        1 -> {
            val layers = ArrayList<Drawable>()
            ResourcesCompat.getDrawable(context.resources, 2131231400, null)?.also {
                it.setTint(primaryTint)
                layers.add(it)
            }
            ResourcesCompat.getDrawable(context.resources, 2131231402, null)?.also {
                it.setTint(secondaryTint)
                layers.add(it)
            }
            val descriptor = if (layers.isNotEmpty()) {
                BitmapDescriptorFactory.fromBitmap(LayerDrawable(layers.toTypedArray()).toBitmap())
            } else {
                null
            }
            val marker = map.addMarker(
                MarkerOptions()
                    .position(position)
                    .anchor(0.5f, 1f)
                    .icon(descriptor)
                    .zIndex(99f)
            )
            scope.onDispose { marker?.remove() }
        }
        else -> {
            // Every kind other than 0 and 1 ends up here, with zIndex 100, the same as kind 0.
            val layers = ArrayList<Drawable>()
            ResourcesCompat.getDrawable(context.resources, 2131231400, null)?.also {
                it.setTint(primaryTint)
                layers.add(it)
            }
            ResourcesCompat.getDrawable(context.resources, 2131231403, null)?.also {
                it.setTint(secondaryTint)
                layers.add(it)
            }
            val descriptor = if (layers.isNotEmpty()) {
                BitmapDescriptorFactory.fromBitmap(LayerDrawable(layers.toTypedArray()).toBitmap())
            } else {
                null
            }
            val marker = map.addMarker(
                MarkerOptions()
                    .position(position)
                    .anchor(0.5f, 1f)
                    .icon(descriptor)
                    .zIndex(100f)
            )
            scope.onDispose { marker?.remove() }
        }
    }

}

/*
 * A function object with three shared instances picked by kind: two pass an animation scope to
 * overlay helpers with 2 or 3, and the third toggles a view state's flash flag.
 */
package app.codescan

import app.ride.ui.OverlayComposables
import androidx.compose.animation.AnimatedContentTransitionScope

class ScanStateMapper(private val kind: Int) : Function1<Any?, Any?> {

    companion object {
        val CODE_MAPPER = ScanStateMapper(0)
        val TYPE_MAPPER = ScanStateMapper(1)
        val FLASH_MAPPER = ScanStateMapper(2)
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> return OverlayComposables.rememberOverlayState(o as AnimatedContentTransitionScope<*>, 2)
            1 -> return OverlayComposables.rememberOverlayScope(o as AnimatedContentTransitionScope<*>, 3)
            else -> {
                val k = o as ScanCodeViewState
                // Returns a new state rather than changing k, keeping its title.
                val z = !k.isFlashOn
                return ScanCodeViewState(k.title, z)
            }
        }
    }
}

package app.dispatch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Holds the alpha Animatable that each run flashes to 1 and then fades back to 0.
 */
class AlphaAnimationCoroutine(
    val animatable: Animatable<Float, AnimationVector1D>
) {
    // Jumps to full opacity, then animates back to zero with the fade spec.
    suspend fun invokeSuspend() {
        // Snapping first makes every run start from a fully visible value, even when a previous
        // fade was cut off partway.
        animatable.snapTo(1f)
        val spec = FadeSpecs.fadeSpec
        animatable.animateTo(0f, spec)
    }
}

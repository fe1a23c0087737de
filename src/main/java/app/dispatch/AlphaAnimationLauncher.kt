/*
 * Runs the fade coroutine for the given animatable inside withContext with UnitDensity.INSTANCE
 * added to the coroutine context, suspending until the fade completes.
 */
package app.dispatch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

import kotlinx.coroutines.withContext

class AlphaAnimationLauncher(
    val animatable: Animatable<Float, AnimationVector1D>
) {
    suspend fun invokeSuspend() {
        withContext(UnitDensity.INSTANCE) {
            AlphaAnimationCoroutine(
                animatable
            ).invokeSuspend()
        }
    }
}

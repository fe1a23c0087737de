/*
 * Produces either a modifier or composed UI, depending on branch, when called with a scope, a
 * Composer and changed bits. Branch 0 treats the scope as a Modifier and adds cached handle
 * drawing through a remembered ColorFilterDrawLambda. The other branches emit camera controls or
 * an icon button and return Unit. The two-argument constructor selects branch 3.
 */
package app.flow.collectors

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import app.camera.compose.CaptureControls
import app.material.IconButtons
import app.ride.ui.CameraComposables
import app.rides.RideIconTint
import app.ui2.CameraStepComponents

/**
 * Modifier-compose lambda that dispatches on its branch.
 */
class ModifierComposeLambda(
    private val branch: Int,
    private val callback: () -> Any?,
    private val enabled: Boolean,
) : Function3<Any?, Composer, Int, Any> {

    constructor(enabled: Boolean, callback: () -> Any?) : this(3, callback, enabled)

    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any {
        when (branch) {
            0 -> {
                // Branch 0 works as a modifier factory. It opens its own replaceable groups and
                // never checks changed or skipping.
                val modifier = scope as Modifier
                composer.startReplaceableGroup(-196777734)
                val handleColor = (composer.consume(HandleColorLocal.local) as HandleColorScheme).handleColor
                composer.startReplaceableGroup(442417347)
                // The draw lambda is rebuilt when the color value, the callback or the enabled
                // flag changes, or when nothing has been remembered yet. Otherwise the same
                // remembered instance is passed to drawWithCache.
                val changedA = composer.changed(handleColor.value.toLong())
                val isEnabled = enabled
                val changedB = changedA or composer.changed(callback)
                val changedC = changedB or composer.changed(isEnabled)
                var value = composer.rememberedValue()
                if (changedC || value == Composer.Empty) {
                    value = ColorFilterDrawLambda(handleColor, callback as () -> Boolean, isEnabled)
                    composer.updateRememberedValue(value)
                }
                val function = value as Function1<Any?, Any>
                composer.endReplaceableGroup()
                val result = modifier.drawWithCache(function as CacheDrawScope.() -> DrawResult)
                composer.endReplaceableGroup()
                return result
            }

            1 -> {
                // The body is skipped only when changed masked with 81 equals 16 and the composer
                // is skipping.
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CameraStepComponents.stepToggle(callback, enabled, composer, 0)
                }
            }

            2 -> {
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CameraComposables.actionRow(0, composer, callback, enabled)
                }
            }

            3 -> {
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // When enabled is false this branch emits nothing, but its group still
                    // completes normally.
                    if (enabled) {
                        CaptureControls.captureButton(callback, composer, 0)
                    }
                }
            }

            else -> {
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon content is a RideIconTint wrapped by composableLambda under a fixed
                    // key. The icon button takes the stored callback as its first argument.
                    val content = composableLambda(composer, 782248533, true, RideIconTint(enabled, 7))
                    IconButtons.iconButton(callback, null, false, null, content, composer, 24576, 14)
                }
            }
        }
        // Every composable branch ends here with Unit. Only branch 0 returns early, with a
        // Modifier.
        return Unit
    }
}

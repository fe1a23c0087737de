package app.toggle

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SwipeableState
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** The state of a horizontal swipe between anchors (a toggle's thumb): material's SwipeableState. */
@OptIn(ExperimentalMaterialApi::class)
typealias SwipeState<T> = SwipeableState<T>

/**
 * Material's horizontal swipeable, with the threshold between two anchors given as a plain
 * function of their offsets.
 */
@OptIn(ExperimentalMaterialApi::class)
fun <T> Modifier.swipeableModifier(
    anchors: Map<Float, T>,
    state: SwipeState<T>,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    reverseDirection: Boolean,
    resistance: ResistanceConfig?,
    thresholds: (Float, Float) -> Float,
    velocityThreshold: Dp,
): Modifier = swipeable(
    state = state,
    anchors = anchors,
    orientation = Orientation.Horizontal,
    enabled = enabled,
    reverseDirection = reverseDirection,
    interactionSource = interactionSource,
    thresholds = { _, _ ->
        object : ThresholdConfig {
            override fun Density.computeThreshold(fromValue: Float, toValue: Float): Float = thresholds(fromValue, toValue)
        }
    },
    resistance = resistance,
    velocityThreshold = velocityThreshold,
)

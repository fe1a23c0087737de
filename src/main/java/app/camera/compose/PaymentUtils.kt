/*
 * Shows a payment-expired alert, picks which anchor a swipe settles on, finds the anchor offset
 * for a state, and wraps the app's swipeable modifier. computeTarget finds the anchors around the
 * offset and chooses between them from the swipe direction, its velocity and a threshold function.
 * offsetOf does the reverse lookup from a state to its anchor.
 */
package app.camera.compose

import app.functional.StringProvider
import app.navigation.WebPaymentNavAction
import app.ride.ui.showLocationAlertWithOptions
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import app.lifecycle.ui.buttonLabel
import app.toggle.SwipeState
import app.toggle.swipeableModifier
import java.util.Locale

/**
 * The message key is the lowercased email plus ".payment.expire". Locale.ROOT keeps the
 * lowercasing the same on every device locale. Both dismissing and the button run openClubBilling.
 */
@Composable
fun PaymentExpiredNotice(
    provider: StringProvider,
    emailAddress: String,
    openClubBilling: WebPaymentNavAction
) = showLocationAlertWithOptions(
    onDismiss = openClubBilling,
    image = "\u26a0\ufe0f",
    message = (
        provider.buttonLabel(emailAddress.lowercase(Locale.ROOT) + ".payment.expire")
    ),
    buttonText = provider.buttonLabel("close.button"),
    onButtonClick = openClubBilling
);

fun computeTarget(
    offset: Float,
    lastValue: Float,
    anchors: Set<Float>,
    thresholds: (Float, Float) -> Float,
    velocity: Float,
    velocityThreshold: Float
): Float {
    // Nearest anchors at or below and at or above the offset.
    val lower = anchors.filter { it <= offset + 0.001 }.maxOrNull()
    // The 0.001 tolerance lets an offset very close to an anchor count as both lower and upper.
    // Then lower == upper leaves a single bound, and the swipe snaps to it.
    val upper = anchors.filter { it >= offset - 0.001 }.minOrNull()
    val bounds = when {
        lower == null -> listOfNotNull(upper)
        upper == null -> listOf(lower)
        lower == upper -> listOf(lower)
        else -> listOf(lower, upper)
    }
    // No bounds happens only when anchors is empty, so the last value is kept.
    return when (bounds.size) {
        0 -> lastValue
        1 -> bounds[0]
        else -> {
            val lowerBound = bounds[0]
            val upperBound = bounds[1]
            // lastValue at or below offset means the drag is moving toward higher values. Enough
            // velocity jumps straight to the upper anchor. For example, anchors {0, 100}, offset
            // 60, velocity 0 and a midpoint threshold of 50 give 100.
            if (lastValue <= offset) {
                if (velocity >= velocityThreshold) return upperBound
                if (offset < thresholds(lowerBound, upperBound)) lowerBound else upperBound
            } else {
                // This mirrors the upward case: a fast enough negative velocity picks the lower
                // anchor.
                if (velocity <= -velocityThreshold) return lowerBound
                if (offset > thresholds(upperBound, lowerBound)) upperBound else lowerBound
            }
        }
    }
}

/**
 * Returns the first matching key in map order, or null if no anchor maps to the state.
 */
fun <T> offsetOf(state: T, anchors: Map<Float, T>): Float? =
    anchors.entries.firstOrNull { it.value == state }?.key

@OptIn(ExperimentalMaterialApi::class)
fun <T> Modifier.swipeable(
    state: SwipeState<T>,
    anchors: Map<Float, T>,
    enabled: Boolean,
    reverseDirection: Boolean,
    interactionSource: MutableInteractionSource? = null,
    thresholds: (Float, Float) -> Float,
    velocityThreshold: Dp = SwipeableDefaults.VelocityThreshold
): Modifier = composed {
    // The arguments are passed in swipeableModifier's own order, which differs from this
    // function's parameter order.
    swipeableModifier(anchors, state, enabled, interactionSource, reverseDirection, null, thresholds, velocityThreshold)
}

package app.ui.compose2

import app.camera.compose.ImageResources
import app.functional.BinaryFunction
import app.tormevan.theme.Palette
import app.ui.compose.Icon
import app.ui2.LoadingIndicator
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Two-argument lambdas selected by [case]: composable slot contents and
 * value helpers for the saved state of [PaymentViewModel] and [ChannelMode].
 */
class ComposeSlotLambda(val case: Int) : BinaryFunction<Any?, Any?, Any?> {
    /**
     * Dispatch is fixed per instance, so each companion value always yields the same kind of
     * result; only the two lookup cases read an argument.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (case) {
            // Casts the second argument; any other type throws ClassCastException, and the first
            // argument is never read.
            0 -> (p2 as PaymentViewModel).state.currentValue.value
            1 -> LoadingIndicator.show(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                color = Palette.Red,
            )
            2 -> LoadingIndicator.show(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                color = Palette.Lime,
            )
            // Cases 3, 5 and 6 emit nothing and return Unit, leaving the slot empty.
            3 -> Unit
            4 -> Icon(
                painter = ImageResources.painter(R.drawable.ic_alert),
                contentDescription = null,
                tint = Palette.Lime,
            )
            5 -> Unit
            6 -> Unit
            // Same contract as case 0 but for ChannelMode: the second argument must be a
            // ChannelMode or the cast throws.
            7 -> (p2 as ChannelMode).state.current.value
            // Each call builds a fresh ChannelState, so callers never share one instance.
            8 -> ChannelState()
            // Returned regardless of both arguments.
            9 -> 0f
            else -> ChannelState()
        }

    /**
     * Shared instances keyed by case; unknown case numbers, including 10, fall through to the else
     * branch and return a new ChannelState.
     */
    companion object {
        /** (scope, PaymentViewModel) → current value held by the view model's state */
        val stateLookup: ComposeSlotLambda = ComposeSlotLambda(case = 0)

        /** Indicator with 24dp horizontal padding, tinted red */
        val paddedSpacerPrimary: ComposeSlotLambda = ComposeSlotLambda(case = 1)

        /** Indicator with 24dp horizontal padding, tinted lime */
        val paddedSpacerSecondary: ComposeSlotLambda = ComposeSlotLambda(case = 2)

        /** Empty slot content */
        val emptyContentBox: ComposeSlotLambda = ComposeSlotLambda(case = 3)

        /** Alert icon tinted lime */
        val iconSlotContent: ComposeSlotLambda = ComposeSlotLambda(case = 4)

        /** Empty slot content */
        val iconWithBackground: ComposeSlotLambda = ComposeSlotLambda(case = 5)

        /** Empty slot content */
        val labelSlotContent: ComposeSlotLambda = ComposeSlotLambda(case = 6)

        /** (scope, ChannelMode) → current value held by the mode's state */
        val roundedIconSlot: ComposeSlotLambda = ComposeSlotLambda(case = 7)

        /** Ignores both arguments and returns a new ChannelState */
        val zeroFloatOp: ComposeSlotLambda = ComposeSlotLambda(case = 8)

        /** (Float, Float) → always 0f */
        val floatPairOp: ComposeSlotLambda = ComposeSlotLambda(case = 9)

        /** (Boolean, Boolean) → new ChannelState, ignoring both arguments */
        val booleanPairOp: ComposeSlotLambda = ComposeSlotLambda(case = 10)
    }
}

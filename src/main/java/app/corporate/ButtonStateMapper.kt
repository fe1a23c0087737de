package app.corporate

import app.controls.ButtonState
import app.job.ActiveJobState
import app.job.JobState
import app.job.PendingJobState

/**
 * Variant 0 maps a job state and four flags to a [ButtonState].
 * Any other variant forwards the first four arguments to the four-argument function held in [receiver];
 * the fifth argument is the continuation and is not passed on.
 */
class ButtonStateMapper(private val variant: Int, private val receiver: Any?) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    public override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        return when (variant) {
            0 -> {
                val job = p1 as JobState
                val isVisible = p2 as Boolean
                val isCancelled = p3 as Boolean
                val isA11yNameVisible = p4 as Boolean
                val isSearchVisible = p5 as Boolean
                // A hidden job swaps both the icon and its content description together.
                val isHidden = job.isHidden()
                val icon = if (isHidden) 2131231981 else 2131231992
                val contentDescription = if (isHidden) 2132018094 else 2132018219
                val visibilityItemA11y = if (isA11yNameVisible) 2132018139 else 2132018140
                // Only an active or pending job lights the button, and only while search is
                // visible.
                val isActive = (job is ActiveJobState || job is PendingJobState) && isSearchVisible
                // Visibility and cancellation flags are inverted, so a visible button is not
                // hidden and a cancelled job is disabled.
                ButtonState(icon, contentDescription, !isVisible, isActive, visibilityItemA11y, !isCancelled)
            }
            else -> {
                // The receiver must be a four-argument function, otherwise this cast fails at call
                // time.
                @Suppress("UNCHECKED_CAST")
                (receiver as (Any?, Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3, p4)
            }
        }
    }
}

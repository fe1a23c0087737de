package app.camera.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** The click modifier under its shortened name, as the compiled callers pass it. */
object D2 {
    /**
     * Clickable with the arguments that [defaults] does not mark as left out: bit value 1 the click
     * label, 2 enabled (left out: true), 4 the role, which these callers never give.
     */
    @JvmStatic
    fun c(modifier: Modifier, onClickLabel: String?, enabled: Boolean, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(
            enabled = if (defaults and 2 != 0) true else enabled,
            onClickLabel = if (defaults and 1 != 0) null else onClickLabel,
            role = null as Role?,
            onClick = onClick,
        )

    /** The padding that keeps [modifier]'s content clear of the status and navigation bars. */
    @JvmStatic
    fun f(modifier: Modifier): Modifier = modifier.systemBarsPadding()
}

/*
 * Holds the fifteen values a GroupRideButton needs and, when invoked during composition, hands
 * them to it unchanged and in constructor order.
 */
package app.ride

import androidx.compose.runtime.Composable
import app.ride.ui.GroupRideButton
import strings.StringProvider

/**
 * Nothing here is read or changed after construction, so a changed value needs a new instance to
 * reach the button.
 */
class GroupRideButtonContent(
    private val stringProvider: StringProvider,
    private val content: @Composable (Any?) -> Unit,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val onTap: @Composable () -> Unit,
    private val delayMillis: Long,
    private val durationMillis: Long,
    private val label: String,
    private val onChange: (Any?) -> Unit,
    private val contentDescription: String,
    private val style: ButtonStyle,
    private val onSelected: (Any?) -> Unit,
    private val selected: Boolean,
    private val chipState: () -> Unit,
    private val chipColors: () -> Unit,
) {

    /**
     * Composable, so it may only be called from composition; it adds no state or layout of its own
     * around the button.
     */
    @Composable
    operator fun invoke() {
        GroupRideButton(
            stringProvider,
            content,
            onClick,
            enabled,
            onTap,
            delayMillis,
            durationMillis,
            label,
            onChange,
            contentDescription,
            style,
            onSelected,
            selected,
            chipState,
            chipColors
        )
    }
}

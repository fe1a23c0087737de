/*
 * Draws the ride screen's vertical list of action rows, and each row reports a tap through
 * onAction with an ActionType. The constructor values decide which rows appear: reservation
 * minutes, pause state, showRing and the damage-reporting argument. The navigate row always
 * appears. Labels come from the StringProvider and are cached with remember, so a label is looked
 * up again only when the provider, or for the pause row the paused value, changes.
 */
package cynoria

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.camera.compose.ActionRow
import app.pricing.ActionHandler
import app.tormevan.theme.Palette
import app.vehicle.api.Reservation
import app.ui.corporateaccount.StringProvider
import tormevan.app.ui.screens.cynoria.CynoRiaArgs

class CynoRiaContent(
    val args: CynoRiaArgs,
    val activeReservation: Reservation?,
    val strings: StringProvider,
    val reservationId: RideErrorParser?,
    val onAction: ActionHandler,
    val paused: Boolean?,
    val showRing: Boolean,
    val ringActionEnabled: Boolean,
) : @Composable (ColumnScope, Dp) -> Unit {

    @Composable
    override fun invoke(
        scope: ColumnScope,
        contentPadding: Dp,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
        ) {
            // Reserve / cancel reservation, only for vehicles that allow reserving
            val reservationMinutes = args.reservationMinutes ?: 0
            // A null reservationMinutes counts as 0, so the reserve row appears only for a
            // positive reservation window such as 15.
            if (reservationMinutes > 0) {
                // This value is keyed only on the reservation object, so remainingMillis is read
                // when a different reservation arrives, not on every recomposition. A reservation
                // with 0 ms remaining counts as not reserved.
                val isReserved = remember(activeReservation) {
                    activeReservation != null && activeReservation.remainingMillis() > 0
                }
                // The reserved branch sends Reserve(true) under the cancel label and the other
                // branch sends Reserve(false). Every row in this column is marked destructive
                // exactly when reservationId is null.
                if (isReserved) {
                    // Active reservation → show Cancel button
                    ActionRow(
                        iconRes = R.drawable.ic_ride_action_cancel_reserve,
                        tintColor = Palette.Grey,
                        label = remember(strings) { strings.get("alert.reserve.cancel.submit") },
                        enabled = true,
                        destructive = reservationId == null,
                        onClick = { onAction(ActionType.Reserve(true)) }
                    )
                } else {
                    // No reservation → show Reserve button
                    ActionRow(
                        iconRes = R.drawable.ic_ride_action_reserve,
                        label = remember(strings) { strings.get("alert.reserve.submit") },
                        destructive = reservationId == null,
                        onClick = { onAction(ActionType.Reserve(false)) }
                    )
                }
            }

            // Pause / Unpause Ride
            if (paused != null) {
                // Because paused is also a key, toggling the state switches the label between the
                // unlock key and the pause key.
                val label = remember(strings, paused) {
                    strings.get(if (paused) "button.pause.unlock.title" else "button.pause.ride.title")
                }
                // The icon follows the same paused flag. The row is drawn selected when
                // reservationId equals ProfileUiState or FlowActionSource, and a tap hands the
                // current paused value to PauseRide.
                val icon = if (paused) R.drawable.ic_ride_action_unpause else R.drawable.ic_ride_action_pause
                // The row stays enabled in both states, so a running ride can be paused and a paused one resumed.
                ActionRow(
                    iconRes = icon,
                    label = label,
                    enabled = true,
                    selected = (reservationId == ProfileUiState || reservationId == FlowActionSource),
                    destructive = reservationId == null,
                    onClick = { onAction(ActionType.PauseRide(paused)) }
                )
            }

            // Navigate
            ActionRow(
                iconRes = R.drawable.ic_ride_action_navigate,
                label = remember(strings) { strings.get("navigate") },
                destructive = reservationId == null,
                onClick = { onAction(ActionType.Navigate) }
            )
            // The ring row's loading state mirrors ringActionEnabled, and the row is selected when
            // reservationId is RingSource.
            if (showRing) {
                ActionRow(
                    iconRes = R.drawable.ic_ride_action_ring,
                    label = remember(strings) { strings.get("ring") },
                    selected = reservationId == RingSource,
                    loading = ringActionEnabled,
                    destructive = reservationId == null,
                    onClick = { onAction(ActionType.Ring) }
                )
            }
            // This row is gated by the screen arguments rather than by a constructor flag.
            if (args.damageReporting) {
                ActionRow(
                    iconRes = R.drawable.ic_ride_action_report_damage,
                    label = remember(strings) { strings.get("report") },
                    destructive = reservationId == null,
                    onClick = { onAction(ActionType.ReportDamage) }
                )
            }
        }
    }
}

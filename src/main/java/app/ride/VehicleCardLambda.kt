/*
 * Composable callback that redraws VehicleCard from a fixed snapshot of arguments captured at
 * construction, letting the same card be drawn again from these inputs. It holds no logic beyond
 * forwarding. Its fields map one to one, in declaration order, onto VehicleCard's leading
 * parameters. The composer and two changed-flag words follow them.
 */
package app.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.ScreenContext
import app.ride.options.RideOption
import app.ride.ui.VehicleCard
import tormevan.rider.data.vehicle.Vehicle

class VehicleCardLambda : (Composer, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Argument order must match VehicleCard's parameter list exactly. Neighbours share types
        // such as String, List<Any?> and (Any?) -> Unit, so a swap still compiles but routes the
        // wrong value.
        VehicleCard(
            screenContext,
            vehicle,
            onSelect,
            viewModel,
            items,
            selectedIds,
            subtitles,
            badges,
            enabled,
            title,
            onClick,
            subtitle,
            description,
            footer,
            actions,
            showDivider,
            onChange,
            info,
            host,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2)
        )
    }

    private val screenContext: ScreenContext
    private val vehicle: Vehicle
    /**
     * onSelect and onChange have the same function type, so exchanging them goes unnoticed by the
     * compiler.
     */
    private val onSelect: (Any?) -> Unit
    private val viewModel: RideViewModel
    private val items: List<Any?>
    private val selectedIds: Set<Any?>
    private val subtitles: List<Any?>
    private val badges: List<Any?>
    /**
     * enabled and showDivider are the only Boolean inputs, forwarded unchanged.
     */
    private val enabled: Boolean
    private val title: String
    private val onClick: () -> Unit
    private val subtitle: String
    private val description: String
    private val footer: String
    private val actions: List<Any?>
    private val showDivider: Boolean
    private val onChange: (Any?) -> Unit
    private val info: RideOption?
    private val host: RideViewModel2
    /**
     * These are passed on as Compose changed flags. The first has bit 0 set before the call (e.g.
     * 4 becomes 5, 5 stays 5), and both go through updateChangedFlags.
     */
    private val changedFlags: Int
    private val changedFlags2: Int

    /**
     * Stores each argument by reference, exactly as received.
     */
    constructor(
        screenContext: ScreenContext,
        vehicle: Vehicle,
        onSelect: (Any?) -> Unit,
        viewModel: RideViewModel,
        items: List<Any?>,
        selectedIds: Set<Any?>,
        subtitles: List<Any?>,
        badges: List<Any?>,
        enabled: Boolean,
        title: String,
        onClick: () -> Unit,
        subtitle: String,
        description: String,
        footer: String,
        actions: List<Any?>,
        showDivider: Boolean,
        onChange: (Any?) -> Unit,
        info: RideOption?,
        host: RideViewModel2,
        changedFlags: Int,
        changedFlags2: Int
    ) {
        this.screenContext = screenContext
        this.vehicle = vehicle
        this.onSelect = onSelect
        this.viewModel = viewModel
        this.items = items
        this.selectedIds = selectedIds
        this.subtitles = subtitles
        this.badges = badges
        this.enabled = enabled
        this.title = title
        this.onClick = onClick
        this.subtitle = subtitle
        this.description = description
        this.footer = footer
        this.actions = actions
        this.showDivider = showDivider
        this.onChange = onChange
        this.info = info
        this.host = host
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }
}

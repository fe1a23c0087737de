/*
 * Builds one of two zero-argument actions, chosen by the constructor used. Kind 0 creates a fresh
 * SheetState from the captured values on each call. Kind 1 opens the addon info screen for a
 * vehicle's addon. Fields a kind does not use stay null.
 */
package app.theme2

import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.rider.data.vehicle.Addon
import tormevan.rider.data.vehicle.Vehicle

class AddonActions private constructor(
    private val kind: Int,
    private val host: Any?,
    private val addon: Any?,
    private val vehicle: Any?,
    private val showInfo: Boolean,
    private val isEditable: Boolean,
    private val callback: Any?,
) : () -> Any {

    /**
     * showInfo and isEditable are reused as SheetState's first and last Boolean arguments; here
     * they have nothing to do with addon info.
     */
    constructor(
        showInfo: Boolean,
        host: N1.b_2,
        addon: SheetValue,
        callback: (SheetValue) -> Boolean,
        isEditable: Boolean,
    ) : this(0, host, addon, null, showInfo, isEditable, callback)

    constructor(
        host: Mh.h2_2,
        addon: Addon,
        showInfo: Boolean,
        vehicle: Vehicle,
        isEditable: Boolean,
    ) : this(1, host, addon, vehicle, showInfo, isEditable, null)

    override fun invoke(): Any = when (kind) {
        0 -> {
            val density = host as N1.b_2
            val value = addon as SheetValue
            val skipFlag = showInfo
            val confirmChange = callback as (SheetValue) -> Boolean
            val hiddenFlag = isEditable
            SheetState(skipFlag, density, value, confirmChange, hiddenFlag)
        }
        else -> {
            // Editable and read-only are opposites: isEditable true gives readOnly false. The args
            // go through e7.f0_2.b and the result is passed to screen.C.b, so the action returns
            // Unit.
            val vehicleNumber = (vehicle as Vehicle).w
            val readOnly = !isEditable
            val selectedAddon = addon as Addon
            val show = showInfo
            val args = AddonInfoArgs(selectedAddon, show, vehicleNumber, readOnly)
            val screen = host as Mh.h2_2
            val command = e7.f0_2.b(args)
            screen.C.b(command)
            Unit
        }
    }
}

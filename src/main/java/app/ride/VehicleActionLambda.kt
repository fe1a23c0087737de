/*
 * A no-arg action whose behavior depends on the constructor that built it. Code 0 starts a
 * reservation, code 1 emits a VehicleAction through a callback, and code 2 reports a switch toggle
 * or runs a fallback. The untyped fields are cast back in invoke, so a wrong type only fails when
 * invoked.
 */
package app.ride

import app.ride.controls.SwitchState
import app.ride.controls.SwitchToggled
import app.ride.options.RideOption
import kotlinx.coroutines.CoroutineScope
import tormevan.rider.data.vehicle.Vehicle

class VehicleActionLambda : () -> Unit {
    // What the stored values hold depends on [kind], see the constructors.
    private val kind: Int
    private val owner: Any?
    private val target: Any?
    private val vehicle: Any?
    private val flag: Boolean

    constructor(
        owner: RideViewModel,
        target: CoroutineScope,
        vehicle: Vehicle,
        flag: Boolean
    ) {
        this.kind = 0
        this.owner = owner
        this.target = target
        this.vehicle = vehicle
        this.flag = flag
    }

    /**
     * Code 2: owner holds the switch state, target holds the event callback and vehicle holds the
     * fallback.
     */
    constructor(
        switchState: SwitchState,
        flag: Boolean,
        onEvent: (Any?) -> Unit,
        fallback: () -> Unit
    ) {
        this.kind = 2
        this.owner = switchState
        this.flag = flag
        this.target = onEvent
        this.vehicle = fallback
    }

    /**
     * Code 1: vehicle holds the vehicle, owner holds the optional ride option and target holds the
     * callback.
     */
    constructor(
        vehicle: Vehicle,
        option: RideOption?,
        onEvent: (Any?) -> Unit,
        flag: Boolean
    ) {
        this.kind = 1
        this.vehicle = vehicle
        this.owner = option
        this.target = onEvent
        this.flag = flag
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val vehicleId = (vehicle as Vehicle).id
                (owner as RideViewModel).startReservation(target as CoroutineScope, vehicleId, flag)
            }
            1 -> {
                val current = vehicle as Vehicle
                // -1 means no option. It stays when options are disabled or the option is null,
                // e.g. option id 5 with optionsDisabled true still yields -1.
                var optionId = -1
                if (!current.optionsDisabled) {
                    val option = owner as RideOption?
                    if (option != null) {
                        optionId = option.id
                    }
                }
                val action = VehicleAction(current.id, current.number, optionId, flag)
                (target as (Any?) -> Unit).invoke(action)
            }
            else -> {
                val state = owner as SwitchState
                // A toggle carrying the inverse of isChecked is sent only for an enabled switch
                // with flag false. A disabled switch or flag true runs the fallback instead.
                if (state.isEnabled && !flag) {
                    (target as (Any?) -> Unit).invoke(SwitchToggled(!state.isChecked))
                } else {
                    (vehicle as () -> Unit).invoke()
                }
            }
        }
    }
}

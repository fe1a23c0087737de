/*
 * Two function objects adapt callbacks: one turns a chosen rental model into its id and pickup
 * location id, the other feeds a pointer's drag delta to a handler.
 */
package app.carlist

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import tormevan.rider.data.rent.RentVehicleModel

class ModelLocationCallback(
    private val callback: (modelId: Int?, locationId: Int?) -> Unit
) : (RentVehicleModel) -> Unit {
    override fun invoke(newModel: RentVehicleModel) {
        // The location id is null when the model has no pickup location.
        callback(newModel.id, newModel.pickUpLocation?.id)
    }
}

/** Passes the pointer's position change to [onDrag] and consumes the change. */
class PointerDragCallback(
    private val onDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit
) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        onDrag(change, change.positionChange())
        change.consume()
    }
}

/*
 * Supplies the body of a lazy list as a plain function value. Invoking it with a LazyListScope
 * adds one VehicleTypeItem per available vehicle type, and every item gets the same selection
 * list, disabled flag, toggle callback, context and string provider.
 */
package app.ride

import app.functional.StringProvider
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

internal class VehicleListContent(
    private val availableVehicleTypes: List<String>,
    private val selectedVehicleTypes: List<String>,
    private val isDisabled: Boolean,
    private val onToggle: (String, Boolean) -> Unit,
    private val context: Context,
    private val stringProvider: StringProvider,
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        // Item keys are list positions, so duplicate type names still get distinct keys.
        availableVehicleTypes.forEachIndexed { index, vehicleType ->
            content.item(key = index) {
                VehicleTypeItem(
                    selectedVehicleTypes = selectedVehicleTypes,
                    vehicleType = vehicleType,
                    isDisabled = isDisabled,
                    onToggle = onToggle,
                    context = context,
                    stringProvider = stringProvider,
                )
            }
        }
    }
}

package app.pricing

import androidx.compose.runtime.mutableIntStateOf
import kotlin.jvm.internal.Lambda

/**
 * Lambda that confirms the selection on the VehiclePricingViewModel,
 * creates the initial selected package state, or reads the selected package id.
 */
internal class ViewModelActionLambda(
    private val viewModel: VehiclePricingViewModel,
    private val variant: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (variant) {
            // Variants 0 and 1 both confirm the selection and return Unit.
            0 -> viewModel.handleAction(VehiclePricingAction.NavigateToVehicleList)
            1 -> viewModel.handleAction(VehiclePricingAction.NavigateToVehicleList)
            // Variant 2 gives the initial state from the route args; any other variant reads the
            // current id.
            2 -> mutableIntStateOf(viewModel.args.selectedPackageId)
            else -> viewModel._selectedPackageId
        }
    }
}

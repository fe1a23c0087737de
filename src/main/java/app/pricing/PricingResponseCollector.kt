package app.pricing

import app.preferences.AppPreferencesData
import tormevan.rider.data.vehicle.VehiclePricingResponse
import kotlin.jvm.internal.Ref

/** On a pricing response, copies the stored preferences' language code to the view model. */
internal fun collectPricingResponse(
    pricingResponse: VehiclePricingResponse,
    resultHolder: Ref.ObjectRef<AppPreferencesData?>,
    viewModel: VehiclePricingViewModel,
) {
    // Skips silently when preferences have not been loaded yet, leaving additionalInfo null.
    val response = resultHolder.element ?: return
    // additionalInfo holds the language code despite its name; the confirm action needs it
    // non-null.
    viewModel.additionalInfo = response.appLanguageCode
}

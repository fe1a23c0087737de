package app.pricing

import app.preferences.AppPreferencesData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

/**
 * Stores the first preferences value from the data source in [resultHolder].
 * Runs when the pricing loader starts.
 */
internal suspend fun VehiclePricingViewModel.loadPricing(resultHolder: Ref.ObjectRef<AppPreferencesData?>) {
    // Takes only the first emission, so later preference changes are not seen.
    val flow = pricingDataSource.getPreferences()
    // Written before the success callback reads it; if it is still null there, no language is
    // copied.
    resultHolder.element = flow.first()
}

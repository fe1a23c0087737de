/*
 * Holds the ride classes and route data of a successful TaxiClassesResponse; every property has a
 * default except selectedPaymentMethod, which must always be given.
 */
package tormevan.rider.data.taxi

import rides.TaxiClassesResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * Empty lists are the defaults for classes and waypoints, so leaving either out when constructing
 * gives an empty list, never null.
 */
@JsonClass(generateAdapter = true)
data class TaxiClassesResponseSuccess(
    @Json(name = "classes")
    val classes: List<TaxiClass> = emptyList(),

    @Json(name = "waypoints")
    val waypoints: List<List<Double>> = emptyList(),

    @Json(name = "scheduled_data")
    val scheduledData: ScheduledData? = null,

    @Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod,

    @Json(name = "scheduled_rides_only")
    val scheduledRidesOnly: Boolean = false,

    @Json(name = "max_comment_length")
    val maxCommentLength: Int? = null
) : TaxiClassesResponse {
}

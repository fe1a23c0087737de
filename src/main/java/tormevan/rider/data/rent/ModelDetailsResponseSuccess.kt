/*
 * Holds a successful reply with a vehicle model, its addons, the selected payment method and an
 * optional pricing package id, usable as ApiResponse and Serializable.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import rental.ApiResponse

import java.io.Serializable

import tormevan.rider.data.vehicle.Addon
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * The three non-defaulted properties are required, so the generated adapter fails when one is
 * absent or null.
 */
@JsonClass(generateAdapter = true)
data class ModelDetailsResponseSuccess(
    @Json(name = "vehicle_model") val rentVehicleModel: RentVehicleModel,
    @Json(name = "addons") val addons: List<Addon>,
    @Json(name = "selected_payment_method") val selectedPaymentMethod: SelectedPaymentMethod,
    @Json(name = "pricing_package_id") val pricingPackageId: Int? = null,
):ApiResponse,Serializable

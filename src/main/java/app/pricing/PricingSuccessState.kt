/*
 * Holds loaded pricing as the success case of VehiclePricingState: the price groups and packages
 * to show, plus subscription and price-change details. The view model looks up pricingPackages by
 * id when a selection is confirmed. It passes subscriptionSubAccountId on when subscriptions are
 * opened.
 */
package app.pricing

import tormevan.rider.data.vehicle.PriceGroup
import tormevan.rider.data.vehicle.PricingPackage

data class PricingSuccessState(
    val priceGroups: List<PriceGroup>,
    val additionalInfo: String,
    val subscriptionApplied: Boolean,
    val subscriptionAvailable: Boolean,
    val subscriptionSubAccountId: Int?,
    val specialPrice: String?,
    val increasedPrice: String?,
    val decreasedPrice: String?,
    val pricingPackages: List<PricingPackage>,
) : VehiclePricingState {
    /**
     * Labels the string Success instead of the class name and lists all nine properties in
     * declaration order. Null values print as null.
     */
    override fun toString(): String {
        val sb = StringBuilder("Success(")
        sb.append("priceGroups=")
        sb.append(priceGroups)
        sb.append(", ")
        sb.append("additionalInfo=")
        sb.append(additionalInfo)
        sb.append(", ")
        sb.append("subscriptionApplied=")
        sb.append(subscriptionApplied)
        sb.append(", ")
        sb.append("subscriptionAvailable=")
        sb.append(subscriptionAvailable)
        sb.append(", ")
        sb.append("subscriptionSubAccountId=")
        sb.append(subscriptionSubAccountId)
        sb.append(", ")
        sb.append("specialPrice=")
        sb.append(specialPrice)
        sb.append(", ")
        sb.append("increasedPrice=")
        sb.append(increasedPrice)
        sb.append(", ")
        sb.append("decreasedPrice=")
        sb.append(decreasedPrice)
        sb.append(", ")
        sb.append("pricingPackages=")
        sb.append(pricingPackages)
        sb.append(')')
        return sb.toString()
    }
}

/*
 * Holds a list of SupportItem entries, a list of areas under subaccounts and the selected area id,
 * each with a default when absent.
 */
package tormevan.rider.data.support

import support.SupportItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import tormevan.rider.data.subscription.Area

@JsonClass(generateAdapter = true)
data class SupportScreenResponse(
        @Json(name = "items")
        val items: List<SupportItem> = emptyList(),
        @Json(name = "subaccounts")
        val areas: List<Area> = emptyList(),
        @Json(name = "selected_subaccount_id")
        val selectedAreaId: Int? = null
)

/*
 * Holds one taxi operational zone that Moshi decodes from the JSON keys id, area, color and badge.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

/**
 * If the badge key is absent, badge stays null.
 */
@JsonClass(generateAdapter = true)
class TaxiOperationalZone(
    @param:Json(name = "id")
    val id: Int,
    @param:Json(name = "area")
    val area: Area,
    @param:Json(name = "color")
    val color: String,
    @param:Json(name = "badge")
    val badge: ZoneBadge? = null,
)

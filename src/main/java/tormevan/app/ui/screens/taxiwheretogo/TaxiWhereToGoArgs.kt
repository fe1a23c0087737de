/*
 * Holds one Int, maxExtraWaypoints, read and written as JSON by Moshi.
 */
package tormevan.app.ui.screens.taxiwheretogo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiWhereToGoArgs(val maxExtraWaypoints: Int)

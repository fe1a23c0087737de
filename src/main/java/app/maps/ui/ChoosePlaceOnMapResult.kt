package app.maps.ui

import java.io.Serializable
import tormevan.rider.data.taxi.Place

/**
 * The place confirmed on the home map for the where-to-go field at [index], handed back to where to go
 * under "TaxiChooseOnMapResult" on the home entry.
 */
data class ChoosePlaceOnMapResult(
    val index: Int,
    val place: Place,
) : Serializable

/*
 * Serializable pair of a successful model-details answer and its start location id.
 */
package app.carlist

import tormevan.rider.data.rent.ModelDetailsResponseSuccess
import java.io.Serializable

data class CarListResult(
    val modelDetailsResponse: ModelDetailsResponseSuccess,
    val startLocationId: Int
) : Serializable

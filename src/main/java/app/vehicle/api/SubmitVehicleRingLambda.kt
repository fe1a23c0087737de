/*
 * Builds VehicleRingBody from id and optional coordinates, then returns the result of
 * api.ringVehicle.
 */
package app.vehicle.api

import tormevan.rider.data.vehicle.VehicleRingBody

suspend fun VehicleRideRepository.submit(id: Int, lat: Double?, lng: Double?) = api.ringVehicle(VehicleRingBody(id, lat, lng))

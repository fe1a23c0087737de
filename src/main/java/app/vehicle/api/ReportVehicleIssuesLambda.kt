/*
 * Wraps rideId in VehicleIssuesBody and returns the result of api.submitVehicleIssues.
 */
package app.vehicle.api

import tormevan.rider.data.vehicle.VehicleIssuesBody

suspend fun VehicleRideRepository.report(rideId: Int) = api.submitVehicleIssues(VehicleIssuesBody(rideId))

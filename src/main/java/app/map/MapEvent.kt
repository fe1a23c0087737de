package app.map

/**
 * A camera command for the map (AnimateCameraToBounds, AnimateCameraToLocation,
 * MoveCameraToLocation): they all extend [RideEventBase].
 */
typealias MapEvent = RideEventBase

package app.ride

class MapPropertyGetter(
    private val mapHost: RideViewModel2,
    private val kind: Int
) : () -> Any? {
    // kind selects which value of the map host is returned, or which action is run
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 is an action, not a getter: it clears the dismissed flag and returns Unit.
            0 -> {
                mapHost.isDismissed.value = false
                Unit
            }
            // Kinds 1 and 2 each read one value; any other kind gives the map state.
            1 -> mapHost.getPricingPackages()
            2 -> mapHost.locationRepository.latestLocation.value
            else -> mapHost.geoFencer
        }
}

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
            // Kinds 1 to 5 each read one value; any other kind falls through to the extra markers.
            1 -> mapHost.getPricingPackages()
            2 -> mapHost.pendingActionStore.lastKnown.location.value
            3 -> mapHost.geoFencer.primaryMarkers
            4 -> mapHost.geoFencer.secondaryMarkers
            5 -> mapHost.geoFencer.tertiaryMarkers
            else -> mapHost.geoFencer.extraMarkers
        }
}

package app.cache2

/**
 * Suspend task that reverse-geocodes a coordinate pair through the repository's API.
 */
class ReverseGeocodeCall(private val owner: PageRepository, private val scaleX: Double, private val scaleY: Double) {
    /**
     * The scale values are forwarded as the coordinate pair, X first, then Y.
     */
    suspend operator fun invoke() = owner.api.reverseGeocode(scaleX, scaleY)
}

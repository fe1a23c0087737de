package app.util

/** Route comparisons of the navigation graph. */
object RouteChecks {
    /** Whether [route] is the route [pattern] (its template, e.g. "welnoTiaRoute/{argumentPlaceholder}"). */
    @JvmStatic
    fun isRoute(route: String?, pattern: String): Boolean = route == pattern
}

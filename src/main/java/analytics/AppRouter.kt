package analytics

/**
 * The app's analytics client, one for the app (the dependency graph builds it once and hands it
 * to the screens that report what the rider does). It keeps the events of this run in order.
 */
class AppRouter {
    private val tracked = mutableListOf<String>()

    /** The events tracked so far, oldest first. */
    val events: List<String> get() = synchronized(tracked) { tracked.toList() }

    /** Records that [event] happened. */
    fun track(event: String) {
        synchronized(tracked) { tracked.add(event) }
    }
}

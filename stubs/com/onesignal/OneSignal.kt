package com.onesignal

/**
 * Stand-in for the push-notification service's SDK (which can't be had here): the signed-in
 * rider's external id and the user's tags are kept in memory; nothing is sent anywhere.
 */
object OneSignal {
    /** The app id given at start (the push service is not reached). */
    @Volatile
    var appId: String? = null
        private set

    @JvmStatic
    fun initWithContext(context: android.content.Context, appId: String) {
        this.appId = appId
    }

    /** The app's notifications: its listeners, and what a test hands in (receive/click). */
    @JvmField
    val Notifications = com.onesignal.notifications.StandInNotifications()

    /** The external id of the user logged in, or null. */
    @Volatile
    var externalId: String? = null
        private set

    @JvmStatic
    fun login(externalId: String) {
        this.externalId = externalId
    }

    @JvmStatic
    fun logout() {
        externalId = null
        User.clear()
    }

    /** The current user's tags. */
    object User {
        private val tags = java.util.concurrent.ConcurrentHashMap<String, String>()

        fun addTag(key: String, value: String) {
            tags[key] = value
        }

        fun getTags(): Map<String, String> = HashMap(tags)

        internal fun clear() = tags.clear()
    }

    /** In-app messages: the triggers the app sets (e.g. "screen" = the screen shown) decide which show. */
    object InAppMessages {
        private val triggers = java.util.concurrent.ConcurrentHashMap<String, String>()

        @JvmStatic
        fun addTrigger(key: String, value: String) {
            triggers[key] = value
        }

        @JvmStatic
        fun getTriggers(): Map<String, String> = HashMap(triggers)
    }
}

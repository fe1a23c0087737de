package com.ixrevan.ff

/**
 * Feature switches of the identity kit. They start off and are replaced as a whole when the
 * remote flags arrive.
 */
object FeatureFlags {

    data class Flags(
        /** Offer documents by country instead of the fixed document list. */
        val isDynamicDocumentNeeded: Boolean = false,
        /** How many countries to offer, as text; null keeps the server's list. */
        val countriesCount: String? = null,
    )

    @Volatile
    var flags: Flags = Flags()
        private set

    fun current(): Flags = flags

    fun update(value: Flags) {
        flags = value
    }

    /** Key under which the remote flag service keeps this kit's flags. */
    fun remoteKey(): String = REMOTE_KEY

    private const val REMOTE_KEY = "identity-kit"
}
